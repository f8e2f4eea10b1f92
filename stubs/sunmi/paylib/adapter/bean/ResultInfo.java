package sunmi.paylib.adapter.bean;

/** Stand-in for the pay library's call result (vendor SDK, absent here). */
public class ResultInfo {
    public int resultCode;
    public String message;

    public ResultInfo(int resultCode, String message) {
        this.resultCode = resultCode;
        this.message = message;
    }
}
