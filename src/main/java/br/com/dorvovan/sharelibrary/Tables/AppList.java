/*
 * Wraps a list of short strings, turning each one into an App that splits out a two-character
 * acquirer and a two-character application code. A null or empty string keeps the defaults "00"
 * and "99". The parsed list is built once, in the same order as the source list.
 */
package br.com.dorvovan.sharelibrary.Tables;

import java.util.ArrayList;

public class AppList {
    /**
     * This is the caller's list itself, not a copy. Changes to it show through getStrList but
     * never reach appList.
     */
    private ArrayList<String> strList;
    private ArrayList<App> appList;

    public final ArrayList<String> getStrList() {
        return strList;
    }

    public AppList(ArrayList<String> stringList) {

        this.strList = stringList;

        this.appList = new ArrayList<App>();
        for (String str : this.strList) {
            // A null element gives an App with the defaults. A null list throws
            // NullPointerException here.
            appList.add(new App(str));
        }
    }

    public final ArrayList<App> getAppList() {
        return this.appList;
    }

    public static final class App {
        private final String string;
        /**
         * These defaults survive only for a null or empty string, because the constructor returns
         * before cutting.
         */
        private String acquirer = "00";
        private String application = "99";

        public final String getString() {
            return string;
        }

        public App(String str) {

            this.string = str;
            if (str == null || str.length() == 0) {
                return;
            }

            // A four-character entry: the acquirer, then the application index, two characters each,
            // as the table records hold them. A nonempty string shorter than 4 chars throws
            // StringIndexOutOfBoundsException.
            this.acquirer = str.substring(0, 2);
            this.application = str.substring(2, 4);
        }

        public final String getAcquirer() {
            return acquirer;
        }

        public final void setAcquirer(String acquirer) {
            this.acquirer = acquirer;
        }

        public final String getApplication() {
            return application;
        }

        public final void setApplication(String application) {
            this.application = application;
        }

    }
}
