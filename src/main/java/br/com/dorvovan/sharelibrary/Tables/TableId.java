/*
 * Holds the acquirer and version fields cut from a table-id record by StringKt.split; an empty
 * record leaves both null, and they can be set later through the setters.
 */
package br.com.dorvovan.sharelibrary.Tables;

import br.com.dorvovan.sharelibrary.Util.StringKt;

public class TableId {

    private String input;
    public String acquirer;
    public String version;

    public TableId(final String input) {
        this.input = input;
        if (this.input.length() > 0) {
            this.acquirer = StringKt.split(this.input, 1, 2);
            this.version = StringKt.split(this.input, 3, 12);
        }
    }

    public final String getAcquirer() {
        return acquirer;
    }

    public final void setAcquirer(String acquirer) {
        this.acquirer = acquirer;
    }

    public final String getVersion() {
        return version;
    }

    public final void setVersion(String version) {
        this.version = version;
    }
}
