package com.ibm.tivoli.orchestrator.de.util;

import com.quasavio.kanaha.util.PathHelper;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

/**
 * Matches file names with a wildcard (* or ?) pattern
 */
public class FileNameMatcher implements FileFilter {
    private java.util.regex.Pattern regExPattern;

    /**
     * @param fileNamePattern  a file name pattern with * and/or ? wildcards
     */
    public FileNameMatcher(String fileNamePattern) {
        regExPattern = fileNamePatternToRegEx(fileNamePattern);
    }

    public boolean matches(String fileName) {
        fileName = PathHelper.onlyForwardSlash(fileName);
        // Uses matches(), so the whole name must fit the pattern, not just a part of it.
        return regExPattern.matcher(fileName).matches();    
    }

    /**
     * Converts a wildcard file name pattern into a regular expression.
     */
    private static Pattern fileNamePatternToRegEx(String fileNamePattern) {
        // Slashes are normalised the same way as the names being matched.
        fileNamePattern = PathHelper.onlyForwardSlash(fileNamePattern);
        StringBuffer result = new StringBuffer();

        boolean inRegExQuotes = false;
        // Literal runs are wrapped in \Q...\E so regex metacharacters such as '.' stay literal.
        // Example: "*.log" becomes ".*\Q.log\E".
        for (int iChar = 0; iChar < fileNamePattern.length(); iChar++) {
            char c = fileNamePattern.charAt(iChar);
            switch (c) {
                case '*' :
                    if (inRegExQuotes) {
                        result.append("\\E"); // turn off quotes for regEx pattern-matching characters
                        inRegExQuotes = false;
                    }
                    // '*' also spans '/', so "*.txt" matches "dir/a.txt".
                    result.append(".*");
                    break;
                case '?' :
                    if (inRegExQuotes) {
                        result.append("\\E"); // turn off quotes for regEx pattern-matching characters
                        inRegExQuotes = false;
                    }
                    result.append(".");
                    break;
                default :
                    if (!inRegExQuotes) {
                        result.append("\\Q"); // turn on quotes for nonmatching characters
                        inRegExQuotes = true;
                    }
                    result.append(c);
                    break;
            }
        }
        // Closes a quote left open by a trailing literal run; an empty pattern compiles to "" and
        // matches only an empty name.
        if (inRegExQuotes)
            result.append("\\E");

        return Pattern.compile(result.toString());
    }

    /**
     * @see java.io.FileFilter#accept(java.io.File)
     */
    public boolean accept(File pathname) {
        // The path is normalised here and again inside matches().
        return matches(PathHelper.onlyForwardSlash(pathname.getPath()));
    }

}
