/*
 * Models a version reply whose results hold the latest version, an apk_url, change content and an
 * is_update flag, all kept as strings.
 */
package fire.star.entity.versionname;

public class VersionResult {

    private ResultsBean results;

    public ResultsBean getResults() {
        return results;
    }

    /**
     * Static nested type, so instances exist without an enclosing VersionResult; it holds the
     * values under results.
     */
    public static class ResultsBean {

        private String version;
        private String apk_url;
        private String content;
        private String is_update;

        public String getVersion() {
            return version;
        }

        public String getApk_url() {
            return apk_url;
        }

        public String getContent() {
            return content;
        }

        public String getIs_update() {
            return is_update;
        }
    }
}
