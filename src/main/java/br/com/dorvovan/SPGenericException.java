package br.com.dorvovan;

/**
 * Extends Throwable, not Exception, so it is checked and catch (Exception e) does not catch it.
 * Callers must name it or Throwable.
 */
public class SPGenericException extends Throwable {
    private int codeError;
    /**
     * The message lives here rather than in Throwable, so getMessage, and toString through it,
     * show the value set by setMessage.
     */
    private String message;

    /**
     * 使用错误代码和详细信息创建异常.
     *
     * @param code 错误代码
     * @param msg 详细信息
     */
    public SPGenericException(int code, String msg) {
        codeError = code;
        message = msg;
    }

    /**
     * 获得当前异常的错误代码.
     *
     * @return 错误代码
     */
    public int getCodeError() {
        return codeError;
    }

    public void setCodeError(int code) {
        codeError = code;
    }

    /**
     * 获得当前异常的详细信息.
     *
     * @return 详细信息
     */
    @Override
    public String getMessage() {
        return message;
    }

    /**
     * 设置当前异常的详细信息.
     *
     * @param info 详细信息
     */
    public void setMessage(String info) {
        message = info;
    }

}
