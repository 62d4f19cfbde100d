package com.valravex.zhongSTapp;

/*auto-generated file*/
public final class R {
	public static final class attr {
	}
	public static final class color {
		public static final int black=0x7f060001;
		public static final int grey=0x7f060002;
		public static final int red=0x7f060003;
		public static final int white=0x7f060000;
	}
	public static final class drawable {
		public static final int back=0x7f020000;
		public static final int baidu_location=0x7f020001;
		public static final int baidu_navigation_bar_bg=0x7f020002;
		public static final int baidupopup=0x7f020003;
		public static final int bike=0x7f020004;
		public static final int common_button=0x7f020005;
		public static final int fav=0x7f020006;
		public static final int icon=0x7f020007;
		public static final int icon_gcoding=0x7f020008;
		public static final int icon_marka=0x7f020009;
		public static final int infoborder=0x7f02000a;
		public static final int iw_tail=0x7f02000b;
		public static final int lease_more_small=0x7f02000c;
		public static final int lease_one_small=0x7f02000d;
		public static final int popupborder=0x7f02000e;
		public static final int qr_code_bg=0x7f02000f;
		public static final int scan_line=0x7f020010;
		public static final int screen=0x7f020011;
		public static final int shadow=0x7f020012;
		public static final int splash=0x7f020013;
	}
	public static final class id {
		public static final int InfoClose=0x7f08000d;
		public static final int InfoFav=0x7f08000c;
		public static final int availBike=0x7f080003;
		public static final int bmapView=0x7f080007;
		public static final int bmapView2=0x7f08000e;
		public static final int capacity=0x7f080002;
		public static final int description=0x7f080004;
		public static final int detailNavBar=0x7f080008;
		public static final int detailNavBar2=0x7f08000f;
		public static final int fav=0x7f080001;
		public static final int infoDetail=0x7f08000b;
		public static final int infoLayout=0x7f080009;
		public static final int infoName=0x7f08000a;
		public static final int innerIntroduction=0x7f080005;
		public static final int location=0x7f080006;
		public static final int location2=0x7f080010;
		public static final int name=0x7f080000;
	}
	public static final class layout {
		public static final int bike_popup_content=0x7f030000;
		public static final int lease_popup_content=0x7f030001;
		public static final int mylayout=0x7f030002;
		public static final int mylayout2=0x7f030003;
	}
	public static final class raw {
		public static final int beep=0x7f050000;
	}
	public static final class string {
		public static final int activity_name=0x7f070002;
		public static final int app_name=0x7f070000;
		public static final int launcher_name=0x7f070001;
	}
	public static final class xml {
		public static final int config=0x7f040000;
	}
}
