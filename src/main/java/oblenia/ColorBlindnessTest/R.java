package oblenia.ColorBlindnessTest;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int background=0x7f020000;
        public static final int icon=0x7f020001;
        public static final int ishihara_1=0x7f020002;
        public static final int ishihara_11=0x7f020003;
        public static final int ishihara_11_res=0x7f020004;
        public static final int ishihara_19=0x7f020005;
        public static final int ishihara_19_res=0x7f020006;
        public static final int ishihara_1_res=0x7f020007;
        public static final int ishihara_23=0x7f020008;
        public static final int ishihara_23_res=0x7f020009;
        public static final int ishihara_9=0x7f02000a;
        public static final int ishihara_9_res=0x7f02000b;
    }
    public static final class string {
        public static final int app_name=0x7f030000;
    }
}
