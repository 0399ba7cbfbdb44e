package com.quararen.permission;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int permissions_denied_audio = 2131821050;
        public static final int permissions_denied_camera = 2131821051;
        public static final int permissions_denied_location = 2131821052;
        public static final int permissions_denied_phone = 2131821053;
        public static final int permissions_denied_storage = 2131821054;
        public static final int permissions_denied_tips = 2131821055;

        private string() {
        }
    }
}
