/*
 * Builds small self-contained HTML pages that each hold one ad slot chosen by a grade number.
 * getAdHtml and getBannerHtml share the same page shell and differ only in which zone id each
 * grade maps to. The shell is a style rule that zeroes margin, padding and border on the body with
 * id "aa". The slot is an ins tag plus an async loader script whose source starts with "//", so
 * the script loads over whatever scheme the page itself was loaded with. getAdUrl and
 * getAdScriptUrl both return that same loader address, but with an explicit http scheme.
 */
package com.fenvolio.im.v3.utils;

public class AdHtmlProvider {
    public static String getAdHtml(int grade) {
        StringBuilder htmlTemplate = new StringBuilder();
        // The reset rule removes the browser's default body margin, so the slot sits flush with
        // the page edges. The body tag is left open so the slot can be appended directly after it.
        htmlTemplate.append("")
                .append("<html>\n")
                .append("<style type=\"text/css\">\n")
                .append("#aa {\n")
                .append("  margin:0;\n  padding:0;\n  border:0;\n")
                .append("}\n")
                .append("</style>\n\n")
                .append("\n<body id=\"aa\">");

        // Stays empty for any grade outside 1 to 12, such as 0 or 13, and the page then has an
        // empty body.
        String adHtml = "";
        // For grades 1 to 6 the zone is 31 minus the grade, from 30 down to 25; for example, grade
        // 4 gives zone 27.
        switch (grade) {
            case 1:
                adHtml = "<ins data-revive-zoneid=\"30\" data-revive-id=\"REVIVE_ID_PLACEHOLDER\"></ins>\n"
                        + "<script async src=\"//ads.example/revive/www/delivery/asyncjs.php\"></script>";
                break;
            case 2:
                adHtml = "<ins data-revive-zoneid=\"29\" data-revive-id=\"REVIVE_ID_PLACEHOLDER\"></ins>\n"
                        + "<script async src=\"//ads.example/revive/www/delivery/asyncjs.php\"></script>";
                break;
            case 3:
                adHtml = "<ins data-revive-zoneid=\"28\" data-revive-id=\"REVIVE_ID_PLACEHOLDER\"></ins>\n"
                        + "<script async src=\"//ads.example/revive/www/delivery/asyncjs.php\"></script>";
                break;
            case 4:
                adHtml = "<ins data-revive-zoneid=\"27\" data-revive-id=\"REVIVE_ID_PLACEHOLDER\"></ins>\n"
                        + "<script async src=\"//ads.example/revive/www/delivery/asyncjs.php\"></script>";
                break;
            case 5:
                adHtml = "<ins data-revive-zoneid=\"26\" data-revive-id=\"REVIVE_ID_PLACEHOLDER\"></ins>\n"
                        + "<script async src=\"//ads.example/revive/www/delivery/asyncjs.php\"></script>";
                break;
            case 6:
                adHtml = "<ins data-revive-zoneid=\"25\" data-revive-id=\"REVIVE_ID_PLACEHOLDER\"></ins>\n"
                        + "<script async src=\"//ads.example/revive/www/delivery/asyncjs.php\"></script>";
                break;
            // Grades 7 through 12 fall through to the one shared zone 31.
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
                adHtml = "<ins data-revive-zoneid=\"31\" data-revive-id=\"REVIVE_ID_PLACEHOLDER\"></ins>\n"
                        + "<script async src=\"//ads.example/revive/www/delivery/asyncjs.php\"></script>";
                break;
        }
        // The slot is inserted right after the opening body tag, with no separating newline.
        htmlTemplate.append(adHtml);

        htmlTemplate.append("</body>\n")
                .append("</html>");
        return htmlTemplate.toString();
    }

    /**
     * Uses the same shell as getAdHtml but with banner zones: grades 1 to 6 map to 24 minus the
     * grade (grade 2 gives 22), and grades 7 to 12 share zone 24.
     */
    public static String getBannerHtml(int grade) {
        StringBuilder htmlTemplate = new StringBuilder();
        htmlTemplate.append("")
                .append("<html>\n")
                .append("<style type=\"text/css\">\n")
                .append("#aa {\n")
                .append("  margin:0;\n  padding:0;\n  border:0;\n")
                .append("}\n")
                .append("</style>\n\n")
                .append("\n<body id=\"aa\">");

        String adHtml = "";
        switch (grade) {
            case 1:
                adHtml = "<ins data-revive-zoneid=\"23\" data-revive-id=\"REVIVE_ID_PLACEHOLDER\"></ins>\n"
                        + "<script async src=\"//ads.example/revive/www/delivery/asyncjs.php\"></script>";
                break;
            case 2:
                adHtml = "<ins data-revive-zoneid=\"22\" data-revive-id=\"REVIVE_ID_PLACEHOLDER\"></ins>\n"
                        + "<script async src=\"//ads.example/revive/www/delivery/asyncjs.php\"></script>";
                break;
            case 3:
                adHtml = "<ins data-revive-zoneid=\"21\" data-revive-id=\"REVIVE_ID_PLACEHOLDER\"></ins>\n"
                        + "<script async src=\"//ads.example/revive/www/delivery/asyncjs.php\"></script>";
                break;
            case 4:
                adHtml = "<ins data-revive-zoneid=\"20\" data-revive-id=\"REVIVE_ID_PLACEHOLDER\"></ins>\n"
                        + "<script async src=\"//ads.example/revive/www/delivery/asyncjs.php\"></script>";
                break;
            case 5:
                adHtml = "<ins data-revive-zoneid=\"19\" data-revive-id=\"REVIVE_ID_PLACEHOLDER\"></ins>\n"
                        + "<script async src=\"//ads.example/revive/www/delivery/asyncjs.php\"></script>";
                break;
            case 6:
                adHtml = "<ins data-revive-zoneid=\"18\" data-revive-id=\"REVIVE_ID_PLACEHOLDER\"></ins>\n"
                        + "<script async src=\"//ads.example/revive/www/delivery/asyncjs.php\"></script>";
                break;
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
                adHtml = "<ins data-revive-zoneid=\"24\" data-revive-id=\"REVIVE_ID_PLACEHOLDER\"></ins>\n"
                        + "<script async src=\"//ads.example/revive/www/delivery/asyncjs.php\"></script>";
                break;
        }

        htmlTemplate.append(adHtml);

        // The closing tags are appended even when no slot matched, so the result is always a
        // complete page.
        htmlTemplate.append("</body>\n")
                .append("</html>");
        return htmlTemplate.toString();
    }

    /**
     * Returns the same address as getAdScriptUrl.
     */
    public static String getAdUrl() {
        return "http://ads.example/revive/www/delivery/asyncjs.php";
    }

    public static String getAdScriptUrl() {
        return "http://ads.example/revive/www/delivery/asyncjs.php";
    }

}
