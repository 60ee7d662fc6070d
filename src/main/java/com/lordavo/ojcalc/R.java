package com.lordavo.ojcalc;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int about=0x7f020000;
        public static final int burst=0x7f020001;
        public static final int icon=0x7f020002;
    }
    public static final class id {
        public static final int ImageButton01=0x7f05000e;
        public static final int RelativeLayout01=0x7f050002;
        public static final int burstL=0x7f050001;
        public static final int burstR=0x7f050003;
        public static final int gtlt=0x7f05000d;
        public static final int spinner1=0x7f05000b;
        public static final int spinner2=0x7f05000c;
        public static final int txtprice1=0x7f050004;
        public static final int txtprice2=0x7f050008;
        public static final int txtpricelabel=0x7f050006;
        public static final int txtquant1=0x7f050007;
        public static final int txtquant2=0x7f050009;
        public static final int txtquantlabel=0x7f050005;
        public static final int txtunitlabel=0x7f05000a;
        public static final int widget33=0x7f050000;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class string {
        public static final int app_description=0x7f040002;
        public static final int app_name=0x7f040001;
        public static final int hello=0x7f040000;
    }
}
