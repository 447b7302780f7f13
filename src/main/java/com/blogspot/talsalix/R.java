package com.blogspot.talsalix;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class anim {
        public static final int push_left_in=0x7f040000;
        public static final int push_left_out=0x7f040001;
    }
    public static final class array {
        public static final int bgcolorCodes=0x7f080003;
        public static final int bgcolors=0x7f080002;
        public static final int handorderCodes=0x7f080005;
        public static final int handorders=0x7f080004;
        public static final int volumeCodes=0x7f080001;
        public static final int volumeLevels=0x7f080000;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int casino_blue=0x7f060002;
        public static final int casino_green=0x7f060001;
        public static final int casino_red=0x7f060000;
    }
    public static final class drawable {
        public static final int app_paigow=0x7f020000;
        public static final int axe=0x7f020001;
        public static final int bench=0x7f020002;
        public static final int covered=0x7f020003;
        public static final int dress=0x7f020004;
        public static final int earth=0x7f020005;
        public static final int eight0=0x7f020006;
        public static final int eight1=0x7f020007;
        public static final int five0=0x7f020008;
        public static final int five1=0x7f020009;
        public static final int flower=0x7f02000a;
        public static final int harmony=0x7f02000b;
        public static final int heaven=0x7f02000c;
        public static final int human=0x7f02000d;
        public static final int l_seven=0x7f02000e;
        public static final int l_six=0x7f02000f;
        public static final int label_banker=0x7f020010;
        public static final int label_chop=0x7f020011;
        public static final int label_eight=0x7f020012;
        public static final int label_five=0x7f020013;
        public static final int label_four=0x7f020014;
        public static final int label_geejoon=0x7f020015;
        public static final int label_gong=0x7f020016;
        public static final int label_lose=0x7f020017;
        public static final int label_next=0x7f020018;
        public static final int label_next_down=0x7f020019;
        public static final int label_nine=0x7f02001a;
        public static final int label_one=0x7f02001b;
        public static final int label_pair=0x7f02001c;
        public static final int label_seven=0x7f02001d;
        public static final int label_six=0x7f02001e;
        public static final int label_three=0x7f02001f;
        public static final int label_two=0x7f020020;
        public static final int label_win=0x7f020021;
        public static final int label_wong=0x7f020022;
        public static final int label_zero=0x7f020023;
        public static final int nine0=0x7f020024;
        public static final int nine1=0x7f020025;
        public static final int partition=0x7f020026;
        public static final int seven0=0x7f020027;
        public static final int seven1=0x7f020028;
        public static final int six=0x7f020029;
        public static final int three=0x7f02002a;
    }
    public static final class id {
        public static final int main_view=0x7f090000;
    }
    public static final class layout {
        public static final int main=0x7f030000;
        public static final int settings=0x7f030001;
    }
    public static final class raw {
        public static final int smack=0x7f050000;
        public static final int smack1=0x7f050001;
    }
    public static final class string {
        public static final int app_name=0x7f070001;
        public static final int bgcolor_dialogtitle=0x7f07000e;
        public static final int bgcolor_summary=0x7f07000d;
        public static final int bgcolor_title=0x7f07000c;
        public static final int handorder_summary=0x7f070010;
        public static final int handorder_title=0x7f07000f;
        public static final int hello=0x7f070000;
        public static final int info_summary=0x7f070006;
        public static final int info_title=0x7f070005;
        public static final int menu_settings=0x7f070004;
        public static final int next=0x7f070002;
        public static final int settings_title=0x7f070003;
        public static final int sound_summary=0x7f070008;
        public static final int sound_title=0x7f070007;
        public static final int volume_dialogtitle=0x7f07000b;
        public static final int volume_summary=0x7f07000a;
        public static final int volume_title=0x7f070009;
    }
}
