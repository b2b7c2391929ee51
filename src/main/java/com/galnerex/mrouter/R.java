package com.galnerex.mrouter;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 2131755112;

        private string() {
        }
    }

    public static final class id {
        public static final int ratingBar = 2131298288;

        private id() {
        }
    }

    public static final class layout {
        public static final int star_rating_layout = 2131493475;

        private layout() {
        }
    }
}
