package com.solnorix.merchant;

public final class R {

	public static final class style {

		public static final int Animations_PopDownWindow = 0x7f070006;
		public static final int Animations_PopDownWindow_Center = 0x7f070007;
		public static final int Animations_PopDownWindow_Left = 0x7f070008;
		public static final int Animations_PopDownWindow_Right = 0x7f070009;
		public static final int Animations_PopUpWindow = 0x7f07000a;
		public static final int Animations_PopUpWindow_Center = 0x7f07000b;
		public static final int Animations_PopUpWindow_Left = 0x7f07000c;
		public static final int Animations_PopUpWindow_Right = 0x7f07000d;
		public static final int Dialog_Style = 0x7f07001d;
		
		public static final int AiWidget = 0x7f070001;
		public static final int AiWidget_NumberPicker = 0x7f070002;
		
		public static final int AnimBottom = 0x7f070003;
		public static final int AnimationActivity = 0x7f070004;
		public static final int Animations = 0x7f070005;
		public static final int AppBaseTheme = 0x7f070000;
		public static final int AppTheme = 0x7f07000e;
		
		public static final int BaseTitleBarStyle = 0x7f07000f;
		public static final int BaseTitleBarStyle_DefaultStyle = 0x7f070010;
		public static final int BaseTitleBarStyle_DefaultStyle_FullStyle = 0x7f070011;
		public static final int BaseTitleBarStyle_DefaultStyle_LeftAndRightBtnStyle = 0x7f070012;
		public static final int BaseTitleBarStyle_DefaultStyle_LeftBtnAndTitleStyle = 0x7f070013;
		public static final int BaseTitleBarStyle_DefaultStyle_OnlyLeftBtnStyle = 0x7f070014;
		public static final int BaseTitleBarStyle_DefaultStyle_OnlyRightBtnStyle = 0x7f070015;
		public static final int BaseTitleBarStyle_DefaultStyle_OnlyTitleStyle = 0x7f070016;
		public static final int BaseTitleBarStyle_DefaultStyle_RightBtnAndTitleStyle = 0x7f070017;
		
		public static final int CheckBoxListItemLayout = 0x7f070018;
		public static final int CheckBoxListItemLayout_Title = 0x7f070019;
		public static final int CustomDialog = 0x7f07001a;
		
		public static final int DialogActivity = 0x7f07001b;
		public static final int DialogStyleBottom = 0x7f07001c;
		public static final int divider = 0x7f070050;
		public static final int driver_tool_image = 0x7f070051;
		
		public static final int GeneralButton = 0x7f07001e;
		public static final int GeneralButton_RoundButton = 0x7f07001f;
		public static final int GeneralText = 0x7f070020;
		public static final int HorizontalDivider = 0x7f070021;
		
		public static final int ImageButtonLayout = 0x7f070022;
		public static final int ImageButtonLayoutBlueText = 0x7f070023;
		public static final int ImageButtonLayoutGreenText = 0x7f070024;
		
		public static final int ListView = 0x7f070025;
		public static final int ListView_defListItem = 0x7f070026;
		
		public static final int Mall = 0x7f070027;
		public static final int Mall_DetailDesListText = 0x7f070028;
		public static final int Mall_DetailDesText = 0x7f070029;
		public static final int Mall_DetailMainText = 0x7f07002a;
		public static final int Mall_HeadTableText = 0x7f07002b;
		public static final int Mall_ListItemDesText = 0x7f07002c;
		public static final int Mall_ListItemTitleText = 0x7f07002d;
		public static final int Mall_TableItemImage = 0x7f07002e;
		public static final int Mall_TableItemLayout = 0x7f07002f;
		public static final int Mall_TableItemText = 0x7f070030;
		
		public static final int OrangeButton = 0x7f070031;
		public static final int OrangeButton_Large = 0x7f070032;
		
		public static final int PrimaryText = 0x7f070033;
		public static final int PrimaryText_Blank = 0x7f070034;
		public static final int PrimaryText_Orange = 0x7f070035;
		
		public static final int SecondText = 0x7f070036;
		
		public static final int Text = 0x7f070037;
		public static final int Text_Important = 0x7f070038;
		public static final int Text_Important_White = 0x7f070039;
		public static final int Text_MainText = 0x7f07003a;
		public static final int Text_MainText_White = 0x7f07003b;
		public static final int Text_Secondary = 0x7f07003c;
		public static final int Text_Secondary_Small = 0x7f07003d;
		public static final int Text_Secondary_White = 0x7f07003e;
		public static final int Text_primaryListTitle = 0x7f07003f;
		public static final int Text_primaryTitle = 0x7f070040;
		public static final int Text_secondaryListTitle = 0x7f070041;
		public static final int Text_thirdListTitle = 0x7f070042;
		public static final int Theme_ActivityDialog = 0x7f070043;
		public static final int Theme_Droidus = 0x7f070044;
		public static final int Theme_HalfTranslucent = 0x7f070045;
		public static final int ThemeActivity = 0x7f070046;
		public static final int VerticalDivider = 0x7f070047;
		public static final int Wlqq_First_Text_Style = 0x7f070048;
		public static final int Wlqq_Fourth_Text_Style = 0x7f070049;
		public static final int Wlqq_Second_Text_Style = 0x7f07004a;
		public static final int Wlqq_Third_Text_Style = 0x7f07004b;
		public static final int btn_orange = 0x7f07004c;
		public static final int button = 0x7f07004d;
		public static final int cancel_button = 0x7f07004e;
		public static final int dialog = 0x7f07004f;
		
		public static final int large_button = 0x7f070052;
		public static final int listview_style = 0x7f070053;
		public static final int listview_tradeorder_style = 0x7f070054;
		public static final int myDialogTheme = 0x7f070055;
		public static final int popWindow_animation = 0x7f070056;
		public static final int progress_dialog = 0x7f070057;
		public static final int submit_button = 0x7f070058;
		public static final int text_btn_style = 0x7f070059;
		public static final int tool_image = 0x7f07005a;
		public static final int vehicle_detail_title = 0x7f07005b;
		public static final int wheelViewStyle = 0x7f07005c;

	}
	

	public static final class styleable {

		public static final int CircleFlowIndicator_activeColor = 0;
		public static final int CircleFlowIndicator_activeType = 7;
		public static final int CircleFlowIndicator_centered = 4;
		public static final int CircleFlowIndicator_fadeOut = 5;
		public static final int CircleFlowIndicator_inactiveColor = 1;
		public static final int CircleFlowIndicator_inactiveType = 6;
		public static final int CircleFlowIndicator_radius = 2;
		public static final int CircleFlowIndicator_snap = 8;
		public static final int CircleFlowIndicator_spacing = 3;
		public static final int Gallery1_android_galleryItemBackground = 0;
		public static final int NumberPicker_android_fadingEdgeLength = 1;
		public static final int NumberPicker_android_maxHeight = 3;
		public static final int NumberPicker_android_maxWidth = 2;
		public static final int NumberPicker_android_minHeight = 5;
		public static final int NumberPicker_android_minWidth = 4;
		public static final int NumberPicker_android_orientation = 0;
		public static final int NumberPicker_flingable = 7;
		public static final int NumberPicker_selectionDivider = 8;
		public static final int NumberPicker_selectionDividerHeight = 9;
		public static final int NumberPicker_selectionDividersDistance = 10;
		public static final int NumberPicker_solidColor = 6;
		public static final int RegionSelector_isAutoPop = 2;
		public static final int RegionSelector_isShowCity = 0;
		public static final int RegionSelector_isShowCounty = 1;
		public static final int TimeCountDownView_countDownTime = 0;
		public static final int TimeCountDownView_count_down_format = 1;
		public static final int TitleBarWidget_leftBtnBackground = 10;
		public static final int TitleBarWidget_leftBtnDrawableBottom = 19;
		public static final int TitleBarWidget_leftBtnDrawableLeft = 16;
		public static final int TitleBarWidget_leftBtnDrawablePadding = 20;
		public static final int TitleBarWidget_leftBtnDrawableRight = 18;
		public static final int TitleBarWidget_leftBtnDrawableTop = 17;
		public static final int TitleBarWidget_leftBtnText = 1;
		public static final int TitleBarWidget_leftBtnTextColor = 4;
		public static final int TitleBarWidget_leftBtnTextSize = 7;
		public static final int TitleBarWidget_leftBtnVisibility = 13;
		public static final int TitleBarWidget_rightBtnBackground = 12;
		public static final int TitleBarWidget_rightBtnDrawableBottom = 29;
		public static final int TitleBarWidget_rightBtnDrawableLeft = 26;
		public static final int TitleBarWidget_rightBtnDrawablePadding = 30;
		public static final int TitleBarWidget_rightBtnDrawableRight = 28;
		public static final int TitleBarWidget_rightBtnDrawableTop = 27;
		public static final int TitleBarWidget_rightBtnText = 3;
		public static final int TitleBarWidget_rightBtnTextColor = 6;
		public static final int TitleBarWidget_rightBtnTextSize = 9;
		public static final int TitleBarWidget_rightBtnVisibility = 15;
		public static final int TitleBarWidget_titleBackground = 11;
		public static final int TitleBarWidget_titleBarBackground = 0;
		public static final int TitleBarWidget_titleDrawableBottom = 24;
		public static final int TitleBarWidget_titleDrawableLeft = 21;
		public static final int TitleBarWidget_titleDrawablePadding = 25;
		public static final int TitleBarWidget_titleDrawableRight = 23;
		public static final int TitleBarWidget_titleDrawableTop = 22;
		public static final int TitleBarWidget_titleText = 2;
		public static final int TitleBarWidget_titleTextColor = 5;
		public static final int TitleBarWidget_titleTextSize = 8;
		public static final int TitleBarWidget_titleVisibility = 14;
		public static final int TitleFlowIndicator_clipPadding = 1;
		public static final int TitleFlowIndicator_customTypeface = 10;
		public static final int TitleFlowIndicator_footerColor = 8;
		public static final int TitleFlowIndicator_footerLineHeight = 7;
		public static final int TitleFlowIndicator_footerTriangleHeight = 9;
		public static final int TitleFlowIndicator_selectedBold = 3;
		public static final int TitleFlowIndicator_selectedColor = 2;
		public static final int TitleFlowIndicator_selectedSize = 4;
		public static final int TitleFlowIndicator_textColor = 5;
		public static final int TitleFlowIndicator_textSize = 6;
		public static final int TitleFlowIndicator_titlePadding = 0;
		public static final int ViewFlow_sidebuffer = 0;
		public static final int WheelView_bottomLineColor = 7;
		public static final int WheelView_firstLineAndSecondLineSpace = 9;
		public static final int WheelView_isEnable = 12;
		public static final int WheelView_itemNumber = 5;
		public static final int WheelView_lineColor = 6;
		public static final int WheelView_lineHeight = 8;
		public static final int WheelView_maskHight = 10;
		public static final int WheelView_noEmpty = 11;
		public static final int WheelView_normalTextColor = 0;
		public static final int WheelView_normalTextSize = 1;
		public static final int WheelView_selectedTextColor = 2;
		public static final int WheelView_selectedTextSize = 3;
		public static final int WheelView_unitHight = 4;

		public static final int[] ViewFlow = { 
			0x7f010041, // sidebuffer
		};
		
		public static final int[] CircleFlowIndicator = { 
			0x7f010004, // activeColor
		    0x7f010005, // inactiveColor
		    0x7f010006, // radius
		    0x7f010007, // spacing
		    0x7f010008, // centered
		    0x7f010009, // fadeOut
		    0x7f01000a, // inactiveType
		    0x7f01000b, // activeType
		    0x7f01000c, // snap
		};
		
		public static final int[] Gallery1 = { 
			android.R.attr.galleryItemBackground, 
		};
		
		public static final int[] TitleFlowIndicator = { 
			0x7f010036, // titlePadding
		    0x7f010037, // clipPadding
		    0x7f010038, // selectedColor
		    0x7f010039, // selectedBold
		    0x7f01003a, // selectedSize
		    0x7f01003b, // textColor
		    0x7f01003c, // textSize
		    0x7f01003d, // footerLineHeight
		    0x7f01003e, // footerColor
		    0x7f01003f, // footerTriangleHeight
		    0x7f010040, // customTypeface
		};
		
		public static final int[] TitleBarWidget = { 
			0x7f010017, // titleBarBackground
		    0x7f010018, // leftBtnText
		    0x7f010019, // titleText
		    0x7f01001a, // rightBtnText
		    0x7f01001b, // leftBtnTextColor
		    0x7f01001c, // titleTextColor
		    0x7f01001d, // rightBtnTextColor
		    0x7f01001e, // leftBtnTextSize
		    0x7f01001f, // titleTextSize
		    0x7f010020, // rightBtnTextSize
		    0x7f010021, // leftBtnBackground
		    0x7f010022, // titleBackground
		    0x7f010023, // rightBtnBackground
		    0x7f010024, // leftBtnVisibility
		    0x7f010025, // titleVisibility
		    0x7f010026, // rightBtnVisibility
		    0x7f010027, // leftBtnDrawableLeft
		    0x7f010028, // leftBtnDrawableTop
		    0x7f010029, // leftBtnDrawableRight
		    0x7f01002a, // leftBtnDrawableBottom
		    0x7f01002b, // leftBtnDrawablePadding
		    0x7f01002c, // titleDrawableLeft
		    0x7f01002d, // titleDrawableTop
		    0x7f01002e, // titleDrawableRight
		    0x7f01002f, // titleDrawableBottom
		    0x7f010030, // titleDrawablePadding
		    0x7f010031, // rightBtnDrawableLeft
		    0x7f010032, // rightBtnDrawableTop
		    0x7f010033, // rightBtnDrawableRight
		    0x7f010034, // rightBtnDrawableBottom
		    0x7f010035, // rightBtnDrawablePadding
		};
		
		public static final int[] WheelView = { 
			0x7f010042, // normalTextColor
		    0x7f010043, // normalTextSize
		    0x7f010044, // selectedTextColor
		    0x7f010045, // selectedTextSize
		    0x7f010046, // unitHight
		    0x7f010047, // itemNumber
		    0x7f010048, // lineColor
		    0x7f010049, // bottomLineColor
		    0x7f01004a, // lineHeight
		    0x7f01004b, // firstLineAndSecondLineSpace
		    0x7f01004c, // maskHight
		    0x7f01004d, // noEmpty
		    0x7f01004e, // isEnable
		};
		
		public static final int[] TimeCountDownView = { 
			0x7f010015, // countDownTime
		    0x7f010016, // count_down_format
		};
		
		public static final int[] NumberPicker = {
			android.R.attr.orientation,
		    android.R.attr.fadingEdgeLength,
		    android.R.attr.maxWidth,
		    android.R.attr.maxHeight,
		    android.R.attr.minWidth,
		    android.R.attr.minHeight,
		    
		    /** CUSTOM NUMBER PICKER **/
		    0x7f01000d,			// solidColor
		    0x7f01000e,			// flingable
		    0x7f01000f,			// selectionDivider
		    0x7f010010,			// selectionDividerHeight
		    0x7f010011			// selectionDividersDistance
		};
		

		public static final int[] RegionSelector = {
		    0x7f010012, // isShowCity
		    0x7f010013, // isShowCounty
		    0x7f010014, // isAutoPop
		};
	}

	/**
	 * String资源文件
	 */
	public static final class string {

		public static final int ABC_ACCOUNT_NUM = 0x7f06002d;
		public static final int ABC_bank_account_info = 0x7f06002e;
		public static final int CBC_ACCOUNT_NUM = 0x7f06002f;
		public static final int CBC_bank_account_info = 0x7f060030;
		public static final int UMAppUpdate = 0x7f060000;
		public static final int UMBreak_Network = 0x7f060001;
		public static final int UMContentTooLong = 0x7f060002;
		public static final int UMDeleteFeedback = 0x7f060003;
		public static final int UMDeleteMsg = 0x7f060004;
		public static final int UMDeleteThread = 0x7f060005;
		public static final int UMDialog_InstallAPK = 0x7f060006;
		public static final int UMEmptyFbNotAllowed = 0x7f060007;
		public static final int UMFbList_ListItem_State_Fail = 0x7f060008;
		public static final int UMFbList_ListItem_State_ReSend = 0x7f060009;
		public static final int UMFbList_ListItem_State_Resending = 0x7f06000a;
		public static final int UMFbList_ListItem_State_Sending = 0x7f06000b;
		public static final int UMFb_Atom_State_Fail = 0x7f06000c;
		public static final int UMFb_Atom_State_Resend = 0x7f06000d;
		public static final int UMFb_Atom_State_Sending = 0x7f06000e;
		public static final int UMFeedbackContent = 0x7f06000f;
		public static final int UMFeedbackConversationTitle = 0x7f060010;
		public static final int UMFeedbackGoBack = 0x7f060011;
		public static final int UMFeedbackGotIt = 0x7f060012;
		public static final int UMFeedbackListTitle = 0x7f060013;
		public static final int UMFeedbackSeeDetail = 0x7f060014;
		public static final int UMFeedbackSummit = 0x7f060015;
		public static final int UMFeedbackTitle = 0x7f060016;
		public static final int UMFeedbackUmengTitle = 0x7f060017;
		public static final int UMGprsCondition = 0x7f060018;
		public static final int UMNewReplyAlertTitle = 0x7f060019;
		public static final int UMNewReplyFlick = 0x7f06001a;
		public static final int UMNewReplyHint = 0x7f06001b;
		public static final int UMNewReplyTitle = 0x7f06001c;
		public static final int UMNewVersion = 0x7f06001d;
		public static final int UMNotNow = 0x7f06001e;
		public static final int UMResendFeedback = 0x7f06001f;
		public static final int UMTargetSize = 0x7f060031;
		public static final int UMToast_IsUpdating = 0x7f060020;
		public static final int UMUpdateContent = 0x7f060032;
		public static final int UMUpdateNow = 0x7f060021;
		public static final int UMUpdateSize = 0x7f060033;
		public static final int UMUpdateTitle = 0x7f060022;
		public static final int UMViewFeedback = 0x7f060023;
		public static final int UMViewThread = 0x7f060024;
		public static final int abc = 0x7f060034;
		public static final int about_us = 0x7f060035;
		public static final int about_us_company_address = 0x7f060036;
		public static final int about_us_contact_number = 0x7f060037;
		public static final int about_us_upgrade = 0x7f060038;
		public static final int accept_message = 0x7f060039;
		public static final int according_card = 0x7f06003a;
		public static final int accountTip = 0x7f06003b;
		public static final int account_surplus = 0x7f06003c;
		public static final int activate = 0x7f06003d;
		public static final int activated = 0x7f06003e;
		public static final int activating = 0x7f06003f;
		public static final int active_ing = 0x7f060040;
		public static final int add_mark = 0x7f060041;
		public static final int agree = 0x7f060042;
		public static final int agrees = 0x7f060043;
		public static final int all = 0x7f060044;
		public static final int alternate_proxy_host_file_name = 0x7f060045;
		public static final int app_name = 0x7f060046;
		public static final int appointment = 0x7f060047;
		public static final int arrive = 0x7f060048;
		public static final int ask_for_more = 0x7f060049;
		public static final int authenticated = 0x7f06004a;
		public static final int authentication_failed = 0x7f06004b;
		public static final int authentication_ing = 0x7f06004c;
		public static final int authentication_success = 0x7f06004d;
		public static final int auto_center = 0x7f06004e;
		public static final int avoid_congestion = 0x7f06004f;
		public static final int back = 0x7f060050;
		public static final int backAlter = 0x7f060051;
		public static final int backAlter1 = 0x7f060052;
		public static final int back_to_superior = 0x7f060053;
		public static final int balance_format = 0x7f060054;
		public static final int bank_account = 0x7f060055;
		public static final int bank_account_info_label = 0x7f060056;
		public static final int bank_explain = 0x7f060057;
		public static final int bank_transfer = 0x7f060058;
		public static final int begin_time = 0x7f060059;
		public static final int bill_all = 0x7f06005a;
		public static final int bill_prefix_amount = 0x7f06005b;
		public static final int bill_prefix_trade_amount = 0x7f06005c;
		public static final int bill_prefix_trade_number = 0x7f06005d;
		public static final int bill_prefix_zhi = 0x7f06005e;
		public static final int bill_title = 0x7f06005f;
		public static final int bill_today = 0x7f060060;
		public static final int birthday = 0x7f060061;
		public static final int broker_contacts = 0x7f060062;
		public static final int broker_intro_prefix = 0x7f060063;
		public static final int broker_lp_prefix = 0x7f060064;
		public static final int browse = 0x7f060065;
		public static final int bug = 0x7f060066;
		public static final int business_configure = 0x7f060067;
		public static final int business_oil = 0x7f060068;
		public static final int business_parking = 0x7f060069;
		public static final int business_repair = 0x7f06006a;
		public static final int business_rescue = 0x7f06006b;
		public static final int business_tire = 0x7f06006c;
		public static final int butTipTitle = 0x7f06006d;
		public static final int buy = 0x7f06006e;
		public static final int buyMembership = 0x7f06006f;
		public static final int buyTip = 0x7f060070;
		public static final int buy_car_budget = 0x7f060071;
		public static final int buy_car_mobile = 0x7f060072;
		public static final int buy_car_name = 0x7f060073;
		public static final int buy_car_tel = 0x7f060074;
		public static final int buy_vip = 0x7f060075;
		public static final int buycar_submit_content = 0x7f060076;
		public static final int buycar_submit_succ = 0x7f060077;
		public static final int by_expected_destination = 0x7f060078;
		public static final int cal = 0x7f060079;
		public static final int call = 0x7f06007a;
		public static final int callChooseNum = 0x7f06007b;
		public static final int callMakeCallSucceedTip = 0x7f06007c;
		public static final int call_contacts = 0x7f06007d;
		public static final int call_for_service = 0x7f06007e;
		public static final int call_number = 0x7f06007f;
		public static final int call_number_url = 0x7f060080;
		public static final int call_phone = 0x7f060081;
		public static final int call_records = 0x7f060082;
		public static final int called_phone_number = 0x7f060083;
		public static final int cancel = 0x7f060084;
		public static final int canceles = 0x7f060085;
		public static final int cancels = 0x7f060086;
		public static final int car_info = 0x7f060087;
		public static final int car_leng = 0x7f060088;
		public static final int cardNumError = 0x7f060089;
		public static final int category_auto_part = 0x7f06008a;
		public static final int category_auto_part_param = 0x7f06008b;
		public static final int category_engine_oil = 0x7f06008c;
		public static final int category_engine_oil_param = 0x7f06008d;
		public static final int category_parking = 0x7f06008e;
		public static final int category_parking_param = 0x7f06008f;
		public static final int category_repair = 0x7f060090;
		public static final int category_repair_param = 0x7f060091;
		public static final int category_rescue = 0x7f060092;
		public static final int category_rescue_param = 0x7f060093;
		public static final int category_tire = 0x7f060094;
		public static final int category_tire_param = 0x7f060095;
		public static final int ccb = 0x7f060096;
		public static final int change_city = 0x7f060097;
		public static final int changed = 0x7f060098;
		public static final int charge_date = 0x7f060099;
		public static final int charge_money = 0x7f06009a;
		public static final int charge_money_with_unit = 0x7f06009b;
		public static final int checkIdTip = 0x7f06009c;
		public static final int checkIdcard = 0x7f06009d;
		public static final int checkPay = 0x7f06009e;
		public static final int checkResult = 0x7f06009f;
		public static final int checkTimeIsZero = 0x7f0600a0;
		public static final int checkType = 0x7f0600a1;
		public static final int check_for_updates = 0x7f0600a2;
		public static final int check_phone_connect_network_or_working = 0x7f0600a3;
		public static final int check_update_failed = 0x7f0600a4;
		public static final int check_update_ing = 0x7f0600a5;
		public static final int check_wifi_device = 0x7f0600a6;
		public static final int checkboxIsNoClicked = 0x7f0600a7;
		public static final int checking = 0x7f0600a8;
		public static final int china_mobile_card_tip = 0x7f0600a9;
		public static final int chinamobile_network_tip = 0x7f0600aa;
		public static final int choice_city_all = 0x7f0600ab;
		public static final int choice_city_repeat = 0x7f0600ac;
		public static final int choose_call_type_cancel_btn = 0x7f0600ad;
		public static final int choose_to_dial = 0x7f0600ae;
		public static final int city = 0x7f0600af;
		public static final int clear_empty = 0x7f0600b0;
		public static final int click_to_hide = 0x7f0600b1;
		public static final int click_to_save = 0x7f0600b2;
		public static final int click_to_search_message = 0x7f0600b3;
		public static final int close = 0x7f0600b4;
		public static final int closed = 0x7f0600b5;
		public static final int com_crashlytics_android_build_id = 0x7f0600b6;
		public static final int common_use = 0x7f0600b7;
		public static final int commons = 0x7f0600b8;
		public static final int communication_fee_pay = 0x7f0600b9;
		public static final int communication_fee_pay_tip = 0x7f0600ba;
		public static final int company_address = 0x7f0600bb;
		public static final int company_email = 0x7f0600bc;
		public static final int company_email_value = 0x7f0600bd;
		public static final int company_name = 0x7f0600be;
		public static final int company_qq = 0x7f0600bf;
		public static final int company_tel = 0x7f0600c0;
		public static final int complete_order = 0x7f0600c1;
		public static final int confirm = 0x7f0600c2;
		public static final int confirm_order = 0x7f0600c3;
		public static final int confirm_order_failed = 0x7f0600c4;
		public static final int confirm_order_success = 0x7f0600c5;
		public static final int confirm_password = 0x7f0600c6;
		public static final int connect_internet_tip = 0x7f0600c7;
		public static final int consignor = 0x7f0600c8;
		public static final int consignor_index = 0x7f0600c9;
		public static final int contact_customer_service = 0x7f0600ca;
		public static final int contact_manager = 0x7f0600cb;
		
	}
}
