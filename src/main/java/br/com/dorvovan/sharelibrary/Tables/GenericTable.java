/*
 * Parses the header shared by table records: the first three characters give the declared record
 * length and the fourth gives the record type, which TableType names as "1" for AID and "2" for
 * CAPK; an empty input leaves both fields null.
 */
package br.com.dorvovan.sharelibrary.Tables;

public class GenericTable {

    private final String input;
    public String size;
    public String type;

    public enum TableType {
        AID("1"),
        CAPK("2");

        private final String value;

        public final String getValue() {
            return this.value;
        }

        TableType(String value) {
            this.value = value;
        }
    }

    public final String getSize() {
        return size;
    }

    public final void setSize(String size) {
        this.size = size;
    }

    public GenericTable(final String input) {
        this.input = input;
        if (this.input.length() > 0) {
            this.size = this.input.substring(0, 3);
            this.type = this.input.substring(3, 4);
        }
    }

    public final String getType() {
        return type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    /**
     * Returns 0 when the declared length equals the whole input length, e.g. a 104-character
     * record starting "104", and -1 otherwise; when size is null, parseInt throws.
     */
    public final int checkSize() {
        return Integer.parseInt(this.size) != this.input.length() ? -1 : 0;
    }
}
