/*
 * Orders log files by the date in their names, so a file with an earlier date sorts before one
 * with a later date. Each name must match log_, then a date of four, two and two digits, then
 * .txt. The date part is parsed with CalmezaFileLogger.dateFormat.
 */
package br.com.priritix.tectoysallmodules;

import java.io.File;
import java.text.ParseException;
import java.util.Comparator;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LogFileComparator implements Comparator {

    @Override
    public final int compare(Object o1, Object o2) {
        File f1 = (File) o1;
        File f2 = (File) o2;

        try {
            String dateString1 = f1.getName();
            // matches() needs the whole name to fit, so group 1 holds only the date text.
            java.util.regex.Pattern pattern = Pattern.compile("log_(\\d{4}-\\d{2}-\\d{2})\\.txt");
            Matcher matcher = pattern.matcher(dateString1);
            if (matcher.matches()) {
                Date date1 = CalmezaFileLogger.dateFormat.parse(matcher.group(1));

                String dateString2 = f2.getName();
                Matcher matcher2 = pattern.matcher(dateString2);
                if (matcher2.matches()) {
                    Date date2 = CalmezaFileLogger.dateFormat.parse(matcher2.group(1));
                    return date1.compareTo(date2);
                } else {
                    throw new ParseException("Nome do arquivo inválido: " + dateString2, 0);
                }
            } else {
                throw new ParseException("Nome do arquivo inválido: " + dateString1, 0);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            System.err.println("Nome do arquivo inválido");
        }
        
        // Reached only after a bad name or an unparsable date, which makes the pair compare as
        // equal.
        return 0;
    }
}
