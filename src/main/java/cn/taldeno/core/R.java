package cn.taldeno.core;

public final class R {
	
	private R(){
		
	}
	  public static final class styleable {
	        public static final int[] CirclePageIndicator = {android.R.attr.orientation, android.R.attr.background,
	                R.attr.centered, R.attr.fillColor, R.attr.pageColor, R.attr.radius, R.attr.snap, R.attr.strokeColor,
	                R.attr.strokeWidth};
	        public static final int CirclePageIndicator_android_background = 1;
	        public static final int CirclePageIndicator_android_orientation = 0;
	        public static final int CirclePageIndicator_centered = 2;
	        public static final int CirclePageIndicator_fillColor = 3;
	        public static final int CirclePageIndicator_pageColor = 4;
	        public static final int CirclePageIndicator_radius = 5;
	        public static final int CirclePageIndicator_snap = 6;
	        public static final int CirclePageIndicator_strokeColor = 7;
	        public static final int CirclePageIndicator_strokeWidth = 8;
	        public static final int[] FlowTabBarView = {R.attr.tab_color, R.attr.tab_selected_background,
	                R.attr.tab_selected_color, R.attr.tab_text, R.attr.tab_textsize};
	        public static final int FlowTabBarView_tab_color = 0;
	        public static final int FlowTabBarView_tab_selected_background = 1;
	        public static final int FlowTabBarView_tab_selected_color = 2;
	        public static final int FlowTabBarView_tab_text = 3;
	        public static final int FlowTabBarView_tab_textsize = 4;
	        public static final int[] HeadNavigateView = {R.attr.bg_drawable, R.attr.btn_color, R.attr.btn_leftText,
	                R.attr.btn_rightText, R.attr.btn_textsize, R.attr.left_drawable, R.attr.right_drawable,
	                R.attr.title_color, R.attr.title_textsize, R.attr.tv_title};
	        public static final int HeadNavigateView_bg_drawable = 0;
	        public static final int HeadNavigateView_btn_color = 1;
	        public static final int HeadNavigateView_btn_leftText = 2;
	        public static final int HeadNavigateView_btn_rightText = 3;
	        public static final int HeadNavigateView_btn_textsize = 4;
	        public static final int HeadNavigateView_left_drawable = 5;
	        public static final int HeadNavigateView_right_drawable = 6;
	        public static final int HeadNavigateView_title_color = 7;
	        public static final int HeadNavigateView_title_textsize = 8;
	        public static final int HeadNavigateView_tv_title = 9;
	        public static final int[] LinePageIndicator = {android.R.attr.background, R.attr.centered, R.attr.gapWidth,
	                R.attr.lineWidth, R.attr.selectedColor, R.attr.strokeWidth, R.attr.unselectedColor};
	        public static final int LinePageIndicator_android_background = 0;
	        public static final int LinePageIndicator_centered = 1;
	        public static final int LinePageIndicator_gapWidth = 2;
	        public static final int LinePageIndicator_lineWidth = 3;
	        public static final int LinePageIndicator_selectedColor = 4;
	        public static final int LinePageIndicator_strokeWidth = 5;
	        public static final int LinePageIndicator_unselectedColor = 6;
	        public static final int[] NoSpaceTextView = {R.attr.linespacingextra, R.attr.textcolor, R.attr.textsize,
	                R.attr.textwidth, R.attr.typeface};
	        public static final int NoSpaceTextView_linespacingextra = 0;
	        public static final int NoSpaceTextView_textcolor = 1;
	        public static final int NoSpaceTextView_textsize = 2;
	        public static final int NoSpaceTextView_textwidth = 3;
	        public static final int NoSpaceTextView_typeface = 4;
	        public static final int[] PullGridView = {R.attr.colNums, R.attr.horizontalSpacing, R.attr.stretchMode,
	                R.attr.verticalSpacing};
	        public static final int PullGridView_colNums = 0;
	        public static final int PullGridView_horizontalSpacing = 1;
	        public static final int PullGridView_stretchMode = 2;
	        public static final int PullGridView_verticalSpacing = 3;
	        public static final int[] PullToRefresh = {R.attr.adapterViewBackground, R.attr.headerAni,
	                R.attr.headerBackground, R.attr.headerTextColor, R.attr.itemBackground1,
	                R.attr.itemBackgroundAlign, R.attr.itemBackgroundMarginBottom, R.attr.itemBackgroundMarginLeft,
	                R.attr.itemBackgroundMarginRight, R.attr.itemBackgroundMarginTop, R.attr.pullmode};
	        public static final int PullToRefresh_adapterViewBackground = 0;
	        public static final int PullToRefresh_headerAni = 1;
	        public static final int PullToRefresh_headerBackground = 2;
	        public static final int PullToRefresh_headerTextColor = 3;
	        public static final int PullToRefresh_itemBackground1 = 4;
	        public static final int PullToRefresh_itemBackgroundAlign = 5;
	        public static final int PullToRefresh_itemBackgroundMarginBottom = 6;
	        public static final int PullToRefresh_itemBackgroundMarginLeft = 7;
	        public static final int PullToRefresh_itemBackgroundMarginRight = 8;
	        public static final int PullToRefresh_itemBackgroundMarginTop = 9;
	        public static final int PullToRefresh_pullmode = 10;
	        public static final int[] RollViewPager = {R.attr.rollviewpager_hint_alpha, R.attr.rollviewpager_hint_color,
	                R.attr.rollviewpager_hint_gravity, R.attr.rollviewpager_hint_mode, R.attr.rollviewpager_hint_paddingBottom,
	                R.attr.rollviewpager_hint_paddingLeft, R.attr.rollviewpager_hint_paddingRight,
	                R.attr.rollviewpager_hint_paddingTop, R.attr.rollviewpager_play_delay};
	        public static final int RollViewPager_rollviewpager_hint_alpha = 0;
	        public static final int RollViewPager_rollviewpager_hint_color = 1;
	        public static final int RollViewPager_rollviewpager_hint_gravity = 2;
	        public static final int RollViewPager_rollviewpager_hint_mode = 3;
	        public static final int RollViewPager_rollviewpager_hint_paddingBottom = 4;
	        public static final int RollViewPager_rollviewpager_hint_paddingLeft = 5;
	        public static final int RollViewPager_rollviewpager_hint_paddingRight = 6;
	        public static final int RollViewPager_rollviewpager_hint_paddingTop = 7;
	        public static final int RollViewPager_rollviewpager_play_delay = 8;
	        public static final int[] SmoothButton = {R.attr.transitionDrawable, R.attr.transitionDrawableLength,
	                R.attr.transitionTextColorDown, R.attr.transitionTextColorUp};
	        public static final int SmoothButton_transitionDrawable = 0;
	        public static final int SmoothButton_transitionDrawableLength = 1;
	        public static final int SmoothButton_transitionTextColorDown = 2;
	        public static final int SmoothButton_transitionTextColorUp = 3;
	        public static final int[] SwipeBackLayout = {R.attr.edge_flag, R.attr.edge_size, R.attr.shadow_bottom,
	                R.attr.shadow_left, R.attr.shadow_right};
	        public static final int SwipeBackLayout_edge_flag = 0;
	        public static final int SwipeBackLayout_edge_size = 1;
	        public static final int SwipeBackLayout_shadow_bottom = 2;
	        public static final int SwipeBackLayout_shadow_left = 3;
	        public static final int SwipeBackLayout_shadow_right = 4;
	        public static final int[] Switch = {R.attr.drawText, R.attr.offImage, R.attr.offText, R.attr.onImage,
	                R.attr.onText};
	        public static final int Switch_drawText = 0;
	        public static final int Switch_offImage = 1;
	        public static final int Switch_offText = 2;
	        public static final int Switch_onImage = 3;
	        public static final int Switch_onText = 4;
	        public static final int[] TitlePageIndicator = {android.R.attr.textSize, android.R.attr.textColor,
	                android.R.attr.background, R.attr.clipPadding, R.attr.footerColor, R.attr.footerIndicatorHeight,
	                R.attr.footerIndicatorStyle, R.attr.footerIndicatorUnderlinePadding, R.attr.footerLineHeight,
	                R.attr.footerPadding, R.attr.linePosition, R.attr.selectedBold, R.attr.selectedColor,
	                R.attr.titlePadding, R.attr.topPadding};
	        public static final int TitlePageIndicator_android_background = 2;
	        public static final int TitlePageIndicator_android_textColor = 1;
	        public static final int TitlePageIndicator_android_textSize = 0;
	        public static final int TitlePageIndicator_clipPadding = 3;
	        public static final int TitlePageIndicator_footerColor = 4;
	        public static final int TitlePageIndicator_footerIndicatorHeight = 5;
	        public static final int TitlePageIndicator_footerIndicatorStyle = 6;
	        public static final int TitlePageIndicator_footerIndicatorUnderlinePadding = 7;
	        public static final int TitlePageIndicator_footerLineHeight = 8;
	        public static final int TitlePageIndicator_footerPadding = 9;
	        public static final int TitlePageIndicator_linePosition = 10;
	        public static final int TitlePageIndicator_selectedBold = 11;
	        public static final int TitlePageIndicator_selectedColor = 12;
	        public static final int TitlePageIndicator_titlePadding = 13;
	        public static final int TitlePageIndicator_topPadding = 14;
	        public static final int[] UnderlinePageIndicator = {android.R.attr.background, R.attr.fadeDelay,
	                R.attr.fadeLength, R.attr.fades, R.attr.selectedColor};
	        public static final int UnderlinePageIndicator_android_background = 0;
	        public static final int UnderlinePageIndicator_fadeDelay = 1;
	        public static final int UnderlinePageIndicator_fadeLength = 2;
	        public static final int UnderlinePageIndicator_fades = 3;
	        public static final int UnderlinePageIndicator_selectedColor = 4;
	        public static final int[] ViewFlow = {R.attr.sidebuffer};
	        public static final int ViewFlow_sidebuffer = 0;
	        public static final int[] ViewPagerIndicator = {R.attr.vpiCirclePageIndicatorStyle,
	                R.attr.vpiIconPageIndicatorStyle, R.attr.vpiLinePageIndicatorStyle, R.attr.vpiTabPageIndicatorStyle,
	                R.attr.vpiTitlePageIndicatorStyle, R.attr.vpiUnderlinePageIndicatorStyle};
	        public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
	        public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 1;
	        public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 2;
	        public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 3;
	        public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 4;
	        public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 5;
	        

	        private styleable() {
	        }
	    }
	    public static final class style {
	        public static final int LoadingProgressBarStyle = 2131820763;
	        public static final int SwipeBackLayout = 2131820803;
	        public static final int TextAppearance = 2131820804;
	        public static final int TextAppearance_Small = 2131820886;
	        public static final int TextAppearance_TabPageIndicator = 2131820887;
	        public static final int Theme_PageIndicatorDefaults = 2131820939;
	        public static final int Theme_Pull_page = 2131820961;
	        public static final int Theme_Pull_page_WhiteBackground = 2131820962;
	        public static final int Theme_UMDefault = 2131820940;
	        public static final int Theme_UMDialog = 2131820941;
	        public static final int Widget = 2131820965;
	        public static final int Widget_IconPageIndicator = 2131821050;
	        public static final int Widget_TabPageIndicator = 2131821088;
	        public static final int anim_pop = 2131821091;
	        public static final int btn_back = 2131821093;
	        public static final int dialog = 2131821097;
	        public static final int dialog_button = 2131821099;
	        public static final int dialog_message = 2131821100;
	        public static final int dialog_title = 2131821101;
	        public static final int dialog_title_text = 2131821102;
	        public static final int font10_gray = 2131821104;
	        public static final int font10_white = 2131821105;
	        public static final int font11_white = 2131821106;
	        public static final int font12_black = 2131821107;
	        public static final int font12_gray = 2131821108;
	        public static final int font12_white = 2131821109;
	        public static final int font14_black = 2131821110;
	        public static final int font14_gay_6 = 2131821111;
	        public static final int font14_gray = 2131821112;
	        public static final int font14_white = 2131821113;
	        public static final int font15_white = 2131821114;
	        public static final int font16_gray = 2131821115;
	        public static final int font16_white = 2131821116;
	        public static final int font8_red = 2131821117;
	        public static final int font8_white = 2131821118;
	        public static final int gray_title = 2131821119;
	        public static final int gray_title_10 = 2131821120;
	        public static final int grid_view_no_border = 2131821121;
	        public static final int grid_view_normal = 2131821122;
	        public static final int head_nav = 2131821123;
	        public static final int item_list_dialog = 2131821125;
	        public static final int list_view = 2131821128;
	        public static final int list_view1 = 2131821129;
	        public static final int list_view_animation = 2131821130;
	        public static final int list_view_no_style = 2131821131;
	        public static final int listdialog = 2131821132;
	        public static final int loading_anim = 2131821133;
	        public static final int share_name = 2131821144;
	        public static final int top_title = 2131821147;
	        public static final int umeng_socialize_action_bar_item_im = 2131821148;
	        public static final int umeng_socialize_action_bar_item_tv = 2131821149;
	        public static final int umeng_socialize_action_bar_itemlayout = 2131821150;
	        public static final int umeng_socialize_dialog_anim_fade = 2131821151;
	        public static final int umeng_socialize_dialog_animations = 2131821152;
	        public static final int umeng_socialize_divider = 2131821153;
	        public static final int umeng_socialize_edit_padding = 2131821154;
	        public static final int umeng_socialize_list_item = 2131821155;
	        public static final int umeng_socialize_popup_dialog = 2131821156;
	        public static final int umeng_socialize_popup_dialog_anim = 2131821157;
	        public static final int umeng_socialize_shareboard_animation = 2131821158;
	        

	        private style() {
	        }
	    }
	    
	    public static final class string {
	        public static final int apk_confirm_install_msg = 2131755404;
	        public static final int apk_downloading = 2131755405;
	        public static final int app_error = 2131755406;
	        /**
	         * apk 当前最高版本
	         */
	        public static final int version_current_is_newset = 2131755944;
	        public static final int confirm_download_button_cancel = 2131755439;
	        public static final int confirm_download_button_ok = 2131755440;
	        /**
	         * 退出应用时 提示信息
	         */
	        public static final int confirm_exit_info = 2131755441;
	        /**
	         * 安装apk提示信息
	         */
	        public static final int confirm_install = 2131755442;
	        /**
	         * 安装 apk title
	         */
	        public static final int confirm_install_title = 2131755443;
	        public static final int confirm_nowifi_install_msg = 2131755444;
	        public static final int confirm_wifinet_msg = 2131755445;
	        public static final int confirm_wifinet_title = 2131755446;
	        /**
	         * 拨打电话时 提示信息
	         */
	        public static final int dial_tel = 2131755472;
	        /**
	         * dialog 上取消 button
	         */
	        public static final int dialog_button_cancel = 2131755473;
	        /**
	         * dialog 上退出
	         */
	        public static final int dialog_button_exit = 2131755474;
	        /**
	         * dialog 上确认按钮
	         */
	        public static final int dialog_button_ok = 2131755475;
	        public static final int download_error = 2131755480;
	        /**
	         * 正在下载
	         */
	        public static final int downloading = 2131755481;
	        /**
	         * 列表 加载显示
	         */
	        public static final int keywordsflow_tag = 2131755532;
	        public static final int loading = 2131755538;
	        /**
	         * 加载出错 错误代码
	         */
	        public static final int msg_load_error = 2131755551;
	        public static final int net_error = 2131755559;
	        public static final int no_video_player = 2131755565;
	        /**
	         * 没有安装微信时 提示信息
	         */
	        public static final int not_install_weixin = 2131755566;
	        /**
	         * 上啦加载更多
	         */
	        public static final int pull_to_load_more_label = 2131755634;
	        public static final int pull_to_load_more_release_label = 2131755635;
	        /**
	         * 下拉刷新
	         */
	        public static final int pull_to_refresh_pull_label = 2131755636;
	        /**
	         * 释放加载更多
	         */
	        public static final int pull_to_refresh_pull_label_365 = 2131755637;
	        public static final int pull_to_refresh_refreshing_label = 2131755638;
	        public static final int pull_to_refresh_release_label = 2131755639;
	        /**
	         * 释放刷新
	         */
	        public static final int pull_to_refresh_release_label_365 = 2131755640;
	        public static final int pull_to_refresh_tap_label = 2131755641;
	        public static final int pull_to_refresh_tap_label_365 = 2131755642;
	        /**
	         * 没有SDCARD
	         */
	        public static final int sdcard_error = 2131755663; 
	        /**
	         * 清除缓存
	         */
	        public static final int text_clear = 2131755765;
	        /**
	         * 提交
	         */
	        public static final int text_commit_loading = 2131755768;
	        /**
	         * 处理图片中
	         */
	        public static final int text_handle_pic_loading = 2131755777;
	        /**
	         * 图片处理
	         */
	        public static final int text_handle_pic_title = 2131755778;
	        public static final int text_http_parse_error = 2131755780;
	        public static final int text_http_request_error = 2131755781;
	        public static final int text_keyword = 2131755786;
	        /**
	         * hTTP加载错误
	         */
	        public static final int text_loading_error = 2131755787;
	        /**
	         * 成功加载
	         */
	        public static final int text_loading_success = 2131755788;
	        /**
	         * 您的手机尚未开启GPS服务，请开启位置服务
	         */
	        public static final int text_location_no = 2131755789;
	        /**
	         * 是否允许访问您的位置信息  title
	         */
	        public static final int text_location_title = 2131755790;
	        /**
	         * 去开启
	         */
	        public static final int text_location_yes = 2131755791;
	        public static final int text_more = 2131755795;
	        /**
	         * 当前无网络
	         */
	        public static final int text_network_unavailable = 2131755799;
	        public static final int text_no_result = 2131755803;
	        /**
	         * 未安装该APP
	         */
	        public static final int text_noapp = 2131755804;
	        /**
	         * 保存中
	         */
	        public static final int text_save_loading = 2131755813;
	        public static final int text_save_pic_loading = 2131755814;
	        public static final int text_save_pic_title = 2131755815;
	        /**
	         * 处理 分享
	         */
	        public static final int text_share_loading = 2131755816;
	        /**
	         * 图片上传
	         */
	        public static final int text_upload_loading = 2131755818;
	        /**
	         * 登录
	         */
	        public static final int text_user_login_loading = 2131755819;
	        public static final int text_user_verifying = 2131755823;
	        public static final int umeng_example_home_btn_plus = 2131755881;
	        public static final int umeng_socialize_back = 2131755882;
	        public static final int umeng_socialize_cancel_btn_str = 2131755883;
	        public static final int umeng_socialize_comment = 2131755884;
	        public static final int umeng_socialize_comment_detail = 2131755885;
	        public static final int umeng_socialize_content_hint = 2131755886;
	        public static final int umeng_socialize_friends = 2131755887;
	        public static final int umeng_socialize_img_des = 2131755888;
	        public static final int umeng_socialize_login = 2131755889;
	        public static final int umeng_socialize_login_qq = 2131755890;
	        public static final int umeng_socialize_msg_hor = 2131755891;
	        public static final int umeng_socialize_msg_min = 2131755892;
	        public static final int umeng_socialize_msg_sec = 2131755893;
	        public static final int umeng_socialize_near_At = 2131755894;
	        public static final int umeng_socialize_network_break_alert = 2131755895;
	        public static final int umeng_socialize_send = 2131755896;
	        public static final int umeng_socialize_send_btn_str = 2131755897;
	        public static final int umeng_socialize_share = 2131755898;
	        public static final int umeng_socialize_share_content = 2131755899;
	        public static final int umeng_socialize_text_add_custom_platform = 2131755900;
	        public static final int umeng_socialize_text_authorize = 2131755901;
	        public static final int umeng_socialize_text_choose_account = 2131755902;
	        public static final int umeng_socialize_text_comment_hint = 2131755903;
	        public static final int umeng_socialize_text_douban_key = 2131755904;
	        public static final int umeng_socialize_text_friend_list = 2131755905;
	        public static final int umeng_socialize_text_loading_message = 2131755906;
	        public static final int umeng_socialize_text_login_fail = 2131755907;
	        public static final int umeng_socialize_text_qq_key = 2131755908;
	        public static final int umeng_socialize_text_qq_zone_key = 2131755909;
	        public static final int umeng_socialize_text_renren_key = 2131755910;
	        public static final int umeng_socialize_text_sina_key = 2131755911;
	        public static final int umeng_socialize_text_tencent_key = 2131755912;
	        public static final int umeng_socialize_text_tencent_no_connection = 2131755913;
	        public static final int umeng_socialize_text_tencent_no_install = 2131755914;
	        public static final int umeng_socialize_text_tencent_oauth_login_fail = 2131755915;
	        public static final int umeng_socialize_text_tencent_version_no_match = 2131755916;
	        public static final int umeng_socialize_text_ucenter = 2131755917;
	        public static final int umeng_socialize_text_unauthorize = 2131755918;
	        public static final int umeng_socialize_text_visitor = 2131755919;
	        public static final int umeng_socialize_text_waitting = 2131755920;
	        public static final int umeng_socialize_text_waitting_message = 2131755921;
	        public static final int umeng_socialize_text_waitting_qq = 2131755922;
	        public static final int umeng_socialize_text_waitting_qzone = 2131755923;
	        public static final int umeng_socialize_text_waitting_redirect = 2131755924;
	        public static final int umeng_socialize_text_waitting_share = 2131755925;
	        public static final int umeng_socialize_text_waitting_weixin = 2131755926;
	        public static final int umeng_socialize_text_waitting_weixin_circle = 2131755927;
	        public static final int umeng_socialize_text_waitting_yixin = 2131755928;
	        public static final int umeng_socialize_text_waitting_yixin_circle = 2131755929;
	        public static final int umeng_socialize_text_weixin_circle_key = 2131755930;
	        public static final int umeng_socialize_text_weixin_key = 2131755931;
	        public static final int umeng_socialize_tip_blacklist = 2131755932;
	        public static final int umeng_socialize_tip_loginfailed = 2131755933;
	        public static final int umeng_socialize_ucenter_login_title_guide = 2131755934;
	        public static final int umeng_socialize_ucenter_login_title_platform = 2131755935;
	        /**
	         * 取消
	         */
	        public static final int version_cancel = 2131755942;
	        /**
	         * 当前版本
	         */
	        public static final int version_current = 2131755943;
	        /**
	         * 正在下载
	         */
	        public static final int version_downloading = 2131755945;
	        /**
	         * 当前版本信息
	         */
	        public static final int version_infoing= 2131755946;
	        /**
	         * 当前无网络不更新版本
	         */
	        public static final int version_network_disconnection = 2131755947;
	        /**
	         * 更新最新版本
	         */
	        public static final int version_update_immediately = 2131755948;
	        /**
	         * 有最新版本啦
	         */
	        public static final int version_update_newver = 2131755949;
	        
	        public static final int version_update_title = 2131755950;
	        public static final int weibo_auth_loading = 2131755979;

	        private string() {
	        }
	    }
	  
	  public static final class raw {
	        public static final int msg2 = 2131689473;

	        private raw() {
	        }
	    }
	  
	  public static final class layout {
	        public static final int activity_fragment = 2131492924;
	        public static final int alert_dialog_no_title_layout = 2131492992;
	        public static final int alert_dialog_single_confirm_layout = 2131492993;
	        public static final int app_alert_dialog_progress = 2131492994;
	        public static final int app_progress_dialog = 2131492995;
	        public static final int dialog_confirm = 2131493028;
	        public static final int dialog_loading = 2131493032;
	        public static final int dialog_wheel = 2131493041;
	        public static final int drop_down_to_refresh_list_header = 2131493044;
	        public static final int empty = 2131493046;
	        public static final int headnavigate = 2131493102;
	        public static final int panel = 2131493210;
	        public static final int pull_to_item_footer = 2131493231;
	        public static final int pull_to_refresh_footer = 2131493232;
	        public static final int pull_to_refresh_header = 2131493233;
	        public static final int sop_share_poplayout = 2131493242;
	        public static final int swipeback_layout = 2131493247;
	        public static final int tabbar = 2131493248;
	        public static final int toast = 2131493250;

	        private layout() {
	        }
	    }
	  
	  public static final class integer {
	        public static final int default_circle_indicator_orientation = 2131361817;
	        public static final int default_title_indicator_footer_indicator_style = 2131361818;
	        public static final int default_title_indicator_line_position = 2131361819;
	        public static final int default_underline_indicator_fade_delay = 2131361820;
	        public static final int default_underline_indicator_fade_length = 2131361821;

	        private integer() {
	        }
	    }
	  
	  public static final class id {
	        public static final int all = 2131296323;
	        public static final int both = 2131296354;
	        public static final int bottom = 2131296355;
	        public static final int btn_left = 2131296399;
	        public static final int btn_right = 2131296414;
	        public static final int buttom = 2131296437;
	        public static final int center = 2131296506;
	        public static final int content = 2131296540;
	        public static final int content_banner_viewflow = 2131296542;
	        public static final int copy_url = 2131296548;
	        public static final int dialog_button_cancel = 2131296595;
	        public static final int dialog_button_ok = 2131296596;
	        public static final int dialog_message = 2131296597;
	        public static final int dialog_message_pic = 2131296598;
	        public static final int dialog_title = 2131296599;
	        public static final int dialog_title_ico = 2131296600;
	        public static final int drop_down_to_refresh_list_image = 2131296610;
	        public static final int drop_down_to_refresh_list_last_updated_text = 2131296611;
	        public static final int drop_down_to_refresh_list_progress = 2131296612;
	        public static final int drop_down_to_refresh_list_text = 2131296613;
	        public static final int friend = 2131296709;
	        public static final int friend_circle = 2131296710;
	        public static final int gridview = 2131296726;
	        public static final int layout_content = 2131296919;
	        public static final int left = 2131296968;
	        public static final int link = 2131296983;
	        public static final int loading_progress = 2131297018;
	        public static final int loading_text = 2131297019;
	        public static final int message = 2131297034;
	        public static final int monospace = 2131297051;
	        public static final int more = 2131297053;
	        public static final int more_progress = 2131297054;
	        public static final int negativeButton = 2131297069;
	        public static final int none = 2131297083;
	        public static final int normal = 2131297084;
	        public static final int number = 2131297090;
	        public static final int panelContent = 2131297119;
	        public static final int panelHandle = 2131297120;
	        public static final int point = 2131297179;
	        public static final int positiveButton = 2131297181;
	        public static final int progress = 2131297197;
	        public static final int progress_more = 2131297202;
	        public static final int progress_number = 2131297203;
	        public static final int progress_percent = 2131297204;
	        public static final int pullDownFromTop = 2131297262;
	        public static final int pullUpFromBottom = 2131297263;
	        public static final int pull_to_refresh_image = 2131297264;
	        public static final int pull_to_refresh_progress = 2131297265;
	        public static final int pull_to_refresh_text = 2131297266;
	        public static final int qq = 2131297268;
	        public static final int qqzone = 2131297269;
	        public static final int right = 2131297312;
	        public static final int sans = 2131297361;
	        public static final int selected_view = 2131297399;
	        public static final int serif = 2131297401;
	        public static final int share_poplayout_cancel = 2131297408;
	        public static final int share_poplayout_popupwindow = 2131297409;
	        public static final int share_shadow = 2131297410;
	        public static final int sina_weibo = 2131297419;
	        public static final int swipe = 2131297473;
	        public static final int system_msg = 2131297474;
	        public static final int tencent_weibo = 2131297493;
	        public static final int top = 2131297644;
	        public static final int triangle = 2131297654;
	        public static final int tv_center = 2131297690;
	        public static final int tv_more = 2131297714;
	        public static final int underline = 2131297784;
	        public static final int vacancy2 = 2131297799;
	        public static final int viewpager_inner = 2131297813;
	        public static final int webview = 2131297840;
	        public static final int weixin = 2131297841;
	        public static final int wheelView = 2131297842;
	        

	        private id() {
	        }
	    }
	  
	  public static final class drawable {
	        public static final int bg_dialog = 2131230859;
	        public static final int bg_dialog_loading = 2131230861;
	        public static final int bg_loading_dialog_shape = 2131230865;
	        public static final int bg_pic = 2131230867;
	        /**
	         * 刷新时的背景
	         */
	        public static final int bg_refresh = 2131230870;
	        public static final int bg_refresh_old = 2131230871;
	        public static final int bt_dialog_left = 2131230882;
	        public static final int bt_dialog_right = 2131230883;
	        public static final int btn_dialog = 2131230886;
	        public static final int btn_dialog_normal = 2131230887;
	        public static final int btn_dialog_pressed = 2131230888;
	        public static final int btn_left = 2131230891;
	        public static final int btn_left_normal = 2131230892;
	        public static final int btn_left_pressed = 2131230893;
	        public static final int btn_right = 2131230895;
	        public static final int btn_right_normal = 2131230896;
	        public static final int btn_right_pressed = 2131230897;
	        public static final int drop_down_to_refresh_list_arrow = 2131230953;
	        /**
	         * 刷新时的图标
	         */
	        public static final int ic_refresh = 2131231025;
	        public static final int ic_pulltorefresh_arrow = 2131231024;
	        /**
	         * 分享
	         */
	        public static final int ic_share = 2131231028;
	        public static final int icon_proloading = 2131231059;
	        public static final int icon_share_lianjie = 2131231066;
	        public static final int icon_share_pengyouquan = 2131231067;
	        public static final int icon_share_pop_del = 2131231068;
	        public static final int icon_share_qq = 2131231069;
	        public static final int icon_share_qqzone = 2131231070;
	        public static final int icon_share_sina = 2131231071;
	        public static final int icon_share_wechat = 2131231072;
	        
	        /**
	         * 默认图片
	         */
	        public static final int img_default = 2131231110;
	        
	        public static final int img_default_big = 2131231111;
	        public static final int img_default_small = 2131231112;
	        public static final int progress_small = 2131231295;
	        public static final int progressbar_pull_to_refresh = 2131231297;
	        public static final int pulltorefresh_down_arrow = 2131231323;
	        public static final int pulltorefresh_up_arrow = 2131231324;

	        public static final int shadow_bottom = 2131231402;
	        public static final int shadow_left = 2131231403;
	        public static final int shadow_right = 2131231404;
	        public static final int shape_alert_dialog = 2131231405;
	        public static final int shape_alert_dialog_bt_left = 2131231406;
	        public static final int shape_alert_dialog_bt_right = 2131231407;
	        public static final int shape_alert_dialog_title = 2131231408;
	        public static final int shape_bg_white_stroke_gray_corner_4 = 2131231410;
	        public static final int sop_bg_btn_cancel = 2131231441;
	        public static final int sop_btn_share_cancel_text_color = 2131231442;
	        public static final int sop_cancel_share = 2131231443;
	        public static final int sop_fy_friend_logo = 2131231444;
	        public static final int sop_ic_logo = 2131231445;
	        public static final int sop_ic_share_music_thumb = 2131231446;
	        public static final int sop_ic_share_video_thumb = 2131231447;
	        public static final int sop_ic_share_voice_thumb = 2131231448;
	        public static final int sop_ic_sina_logo = 2131231449;
	        public static final int sop_message_logo = 2131231450;
	        public static final int sop_qq_logo = 2131231451;
	        public static final int sop_qqzone_logo = 2131231452;
	        public static final int sop_sina_logo = 2131231453;
	        public static final int sop_tencent_weibo_logo = 2131231454;
	        public static final int sop_url_copy_logo = 2131231455;
	        public static final int sop_wx_friend_circle_logo = 2131231456;
	        public static final int sop_wx_friend_logo = 2131231457;

	        public static final int umeng_socialize_qq_off = 2131231506;
	        public static final int umeng_socialize_qq_on = 2131231507;
	        public static final int umeng_socialize_qzone_off = 2131231508;
	        public static final int umeng_socialize_qzone_on = 2131231509;

	        public static final int vpi__tab_indicator = 2131231518;
	        public static final int vpi__tab_selected_focused_holo = 2131231519;
	        public static final int vpi__tab_selected_holo = 2131231520;
	        public static final int vpi__tab_selected_pressed_holo = 2131231521;
	        public static final int vpi__tab_unselected_focused_holo = 2131231522;
	        public static final int vpi__tab_unselected_holo = 2131231523;
	        public static final int vpi__tab_unselected_pressed_holo = 2131231524;
	        public static final int wheel_bg = 2131231527;
	        public static final int wheel_layout_bg = 2131231528;
	        public static final int wheel_val = 2131231529;
	        public static final int off = 2131231286;
	        public static final int on = 2131231287;

	        private drawable() {
	        }
	    }
	  
	  public static final class dimen {
	        public static final int alphabet_size = 2131165261;
	        public static final int default_circle_indicator_radius = 2131165308;
	        public static final int default_circle_indicator_stroke_width = 2131165309;
	        public static final int default_line_indicator_gap_width = 2131165317;
	        public static final int default_line_indicator_line_width = 2131165318;
	        public static final int default_line_indicator_stroke_width = 2131165319;
	        public static final int default_title_indicator_clip_padding = 2131165321;
	        public static final int default_title_indicator_footer_indicator_height = 2131165322;
	        public static final int default_title_indicator_footer_indicator_underline_padding = 2131165323;
	        public static final int default_title_indicator_footer_line_height = 2131165324;
	        public static final int default_title_indicator_footer_padding = 2131165325;
	        public static final int default_title_indicator_text_size = 2131165326;
	        public static final int default_title_indicator_title_padding = 2131165327;
	        public static final int default_title_indicator_top_padding = 2131165328;
	        /**
	         * 头部 按钮 字体大小
	         */
	        public static final int header_btn = 2131165384;
	        /**
	         * 头部 字体大小
	         */
	        public static final int header_title = 2131165385;
	        public static final int length1 = 2131165405;
	        public static final int length10 = 2131165406;
	        public static final int length100 = 2131165407;
	        public static final int length110 = 2131165408;
	        public static final int length120 = 2131165409;
	        public static final int length130 = 2131165410;
	        public static final int length140 = 2131165411;
	        public static final int length15 = 2131165412;
	        public static final int length150 = 2131165413;
	        public static final int length2 = 2131165414;
	        public static final int length20 = 2131165415;
	        public static final int length200 = 2131165416;
	        public static final int length25 = 2131165417;
	        public static final int length250 = 2131165418;
	        public static final int length3 = 2131165419;
	        public static final int length30 = 2131165420;
	        public static final int length300 = 2131165421;
	        public static final int length35 = 2131165422;
	        public static final int length4 = 2131165423;
	        public static final int length40 = 2131165424;
	        public static final int length45 = 2131165425;
	        public static final int length5 = 2131165426;
	        public static final int length50 = 2131165427;
	        public static final int length55 = 2131165428;
	        public static final int length60 = 2131165429;
	        public static final int length65 = 2131165430;
	        public static final int length70 = 2131165431;
	        public static final int length75 = 2131165432;
	        public static final int length80 = 2131165433;
	        public static final int length85 = 2131165434;
	        public static final int length90 = 2131165435;
	        public static final int length95 = 2131165436;
	        public static final int length_200 = 2131165437;
	        public static final int screen_width = 2131165531;
	        public static final int title_bar_height = 2131165540;
	        public static final int umeng_socialize_pad_window_height = 2131165550;
	        public static final int umeng_socialize_pad_window_width = 2131165551;

	        private dimen() {
	        }
	    }
	  
	  public static final class color {
	        public static final int background = 2131099674;
	        public static final int bg_manager = 2131099683;
	        public static final int bg_manager_search = 2131099684;
	        public static final int bg_share = 2131099686;
	        public static final int black = 2131099689;
	        public static final int black_alpha = 2131099694;
	        public static final int black_aplha_30 = 2131099695;
	        public static final int black_aplha_40 = 2131099696;
	        public static final int black_aplha_50 = 2131099697;
	        public static final int default_circle_indicator_fill_color = 2131099760;
	        public static final int default_circle_indicator_page_color = 2131099761;
	        public static final int default_circle_indicator_stroke_color = 2131099762;
	        public static final int default_line_indicator_selected_color = 2131099765;
	        public static final int default_line_indicator_unselected_color = 2131099766;
	        public static final int default_title_indicator_footer_color = 2131099767;
	        public static final int default_title_indicator_selected_color = 2131099768;
	        public static final int default_title_indicator_text_color = 2131099769;
	        public static final int default_underline_indicator_selected_color = 2131099770;
	        public static final int drop_down_to_refresh_list_header_font_color = 2131099802;
	        public static final int gay_11 = 2131099811;
	        public static final int gay_14 = 2131099812;
	        public static final int gay_3 = 2131099813;
	        public static final int gay_6 = 2131099814;
	        public static final int gay_7 = 2131099815;
	        public static final int gay_9 = 2131099816;
	        public static final int gay_a1 = 2131099817;
	        public static final int gray = 2131099818;
	        public static final int gray8 = 2131099819;
	        public static final int gray_28 = 2131099820;
	        public static final int light_yellow = 2131099845;
	        public static final int orange = 2131099908;
	        public static final int share_cancel = 2131099981;
	        public static final int share_cancel_pressed = 2131099982;
	        public static final int share_item_name = 2131099983;
	        public static final int text_black = 2131100000;
	        public static final int text_black_40 = 2131100001;
	        public static final int text_gray_3e = 2131100004;
	        public static final int text_hint = 2131100005;
	        public static final int umeng_socialize_color_group = 2131100016;
	        public static final int umeng_socialize_comments_bg = 2131100017;
	        public static final int umeng_socialize_divider = 2131100018;
	        public static final int umeng_socialize_edit_bg = 2131100019;
	        public static final int umeng_socialize_grid_divider_line = 2131100020;
	        public static final int umeng_socialize_list_item_bgcolor = 2131100021;
	        public static final int umeng_socialize_list_item_textcolor = 2131100022;
	        public static final int umeng_socialize_text_friends_list = 2131100023;
	        public static final int umeng_socialize_text_share_content = 2131100024;
	        public static final int umeng_socialize_text_time = 2131100025;
	        public static final int umeng_socialize_text_title = 2131100026;
	        public static final int umeng_socialize_text_ucenter = 2131100027;
	        public static final int umeng_socialize_ucenter_bg = 2131100028;
	        public static final int vpi__background_holo_dark = 2131100032;
	        public static final int vpi__background_holo_light = 2131100033;
	        public static final int vpi__bright_foreground_disabled_holo_dark = 2131100034;
	        public static final int vpi__bright_foreground_disabled_holo_light = 2131100035;
	        public static final int vpi__bright_foreground_holo_dark = 2131100036;
	        public static final int vpi__bright_foreground_holo_light = 2131100037;
	        public static final int vpi__bright_foreground_inverse_holo_dark = 2131100038;
	        public static final int vpi__bright_foreground_inverse_holo_light = 2131100039;
	        public static final int vpi__dark_theme = 2131100040;
	        public static final int vpi__light_theme = 2131100041;
	        public static final int white = 2131100045;
	        public static final int white_aplha_50 = 2131100049;
	        public static final int white_gray = 2131100050;

	        private color() {
	        }
	    }
	  
	  public static final class bool {
	        public static final int default_circle_indicator_centered = 2131034125;
	        public static final int default_circle_indicator_snap = 2131034126;
	        public static final int default_line_indicator_centered = 2131034127;
	        public static final int default_title_indicator_selected_bold = 2131034128;
	        public static final int default_underline_indicator_fades = 2131034129;

	        private bool() {
	        }
	    }
	  
	  public static final class attr {
	        public static final int SwipeBackLayoutStyle = 2130968577;
	        public static final int adapterViewBackground = 2130772007;
	        public static final int bg_drawable = 2130968657;
	        public static final int btn_color = 2130968730;
	        public static final int btn_leftText = 2130968731;
	        public static final int btn_rightText = 2130968732;
	        public static final int btn_textsize = 2130968733;
	        public static final int centered = 2130968754;
	        public static final int clipPadding = 2130968784;
	        public static final int colNums = 2130968793;
	        public static final int drawText = 2130968894;
	        public static final int edge_flag = 2130968904;
	        public static final int edge_size = 2130968905;
	        public static final int fadeDelay = 2130968932;
	        public static final int fadeLength = 2130968934;
	        public static final int fades = 2130968935;
	        public static final int fillColor = 2130968943;
	        public static final int footerColor = 2130968958;
	        public static final int footerIndicatorHeight = 2130968959;
	        public static final int footerIndicatorStyle = 2130968960;
	        public static final int footerIndicatorUnderlinePadding = 2130968961;
	        public static final int footerLineHeight = 2130968962;
	        public static final int footerPadding = 2130968963;
	        public static final int gapWidth = 2130968970;
	        public static final int headerAni = 2130772365;
	        public static final int headerBackground = 2130772366;
	        public static final int headerTextColor = 2130772368;
	        public static final int horizontalSpacing = 2130968990;
	        public static final int itemBackground1 = 2130772415;
	        public static final int itemBackgroundAlign = 2130772416;
	        public static final int itemBackgroundMarginBottom = 2130772417;
	        public static final int itemBackgroundMarginLeft = 2130772418;
	        public static final int itemBackgroundMarginRight = 2130772419;
	        public static final int itemBackgroundMarginTop = 2130772420;
	        public static final int left_drawable = 2130969114;
	        public static final int linePosition = 2130969117;
	        public static final int lineWidth = 2130969120;
	        public static final int linespacingextra = 2130969121;
	        public static final int offImage = 2130969152;
	        public static final int offText = 2130969153;
	        public static final int onImage = 2130969154;
	        public static final int onText = 2130969155;
	        public static final int pageColor = 2130969163;
	        public static final int pullmode = 2130772591;
	        public static final int radius = 2130969213;
	        public static final int right_drawable = 2130969224;
	        public static final int rollviewpager_hint_alpha = 2130969226;
	        public static final int rollviewpager_hint_color = 2130969227;
	        public static final int rollviewpager_hint_gravity = 2130969228;
	        public static final int rollviewpager_hint_mode = 2130969229;
	        public static final int rollviewpager_hint_paddingBottom = 2130969230;
	        public static final int rollviewpager_hint_paddingLeft = 2130969231;
	        public static final int rollviewpager_hint_paddingRight = 2130969232;
	        public static final int rollviewpager_hint_paddingTop = 2130969233;
	        public static final int rollviewpager_play_delay = 2130969234;
	        public static final int selectedBold = 2130969264;
	        public static final int selectedColor = 2130969265;
	        public static final int shadow_bottom = 2130969276;
	        public static final int shadow_left = 2130969277;
	        public static final int shadow_right = 2130969278;
	        public static final int sidebuffer = 2130969284;
	        public static final int snap = 2130969295;
	        public static final int stretchMode = 2130969371;
	        public static final int strokeColor = 2130969372;
	        public static final int strokeWidth = 2130969373;
	        public static final int tab_color = 2130969439;
	        public static final int tab_selected_background = 2130969498;
	        public static final int tab_selected_color = 2130969499;
	        public static final int tab_text = 2130969500;
	        public static final int tab_textsize = 2130969503;
	        public static final int textcolor = 2130969539;
	        public static final int textsize = 2130969540;
	        public static final int textwidth = 2130969541;
	        public static final int titlePadding = 2130969561;
	        public static final int title_color = 2130969566;
	        public static final int title_textsize = 2130969569;
	        public static final int topPadding = 2130969576;
	        public static final int transitionDrawable = 2130969580;
	        public static final int transitionDrawableLength = 2130969581;
	        public static final int transitionTextColorDown = 2130969582;
	        public static final int transitionTextColorUp = 2130969583;
	        public static final int tv_title = 2130969585;
	        public static final int typeface = 2130969586;
	        public static final int unselectedColor = 2130969591;
	        public static final int verticalSpacing = 2130969593;
	        public static final int vpiCirclePageIndicatorStyle = 2130969597;
	        public static final int vpiIconPageIndicatorStyle = 2130969598;
	        public static final int vpiLinePageIndicatorStyle = 2130969599;
	        public static final int vpiTabPageIndicatorStyle = 2130969600;
	        public static final int vpiTitlePageIndicatorStyle = 2130969601;
	        public static final int vpiUnderlinePageIndicatorStyle = 2130969602;

	        private attr() {
	        }
	    }
	  
	  public static final class array {
	        public static final int delete = 2130903055;
	        /**
	         * 上传图片方式
	         */
	        public static final int uploadway = 2130903064;

	        private array() {
	        }
	    }
	  
	  public static final class anim {
	        public static final int dync_in_right = 2130772000;
	        public static final int dync_out_left = 2130772001;
	        public static final int fade_in = 2130772004;
	        public static final int fade_out = 2130772005;
	        public static final int search_in = 2130772022;
	        public static final int search_out = 2130772023;
	        public static final int slide_fix = 2130772024;
	        public static final int slide_in_bottom = 2130772025;
	        /**
	         * 左滑
	         */
	        public static final int slide_in_left = 2130772026;
	        /**
	         * 右滑
	         */
	        public static final int slide_in_right = 2130772027;
	        public static final int slide_in_top = 2130772028;
	        public static final int slide_out_bottom = 2130772029;
	        /**
	         * 左滑
	         */
	        public static final int slide_out_left = 2130772030;
	        /**
	         * 右滑
	         */
	        public static final int slide_out_right = 2130772031;
	        public static final int slide_out_top = 2130772032;
	        public static final int umeng_socialize_fade_in = 2130772037;
	        public static final int umeng_socialize_fade_out = 2130772038;
	        public static final int umeng_socialize_shareboard_animation_in = 2130772039;
	        public static final int umeng_socialize_shareboard_animation_out = 2130772040;
	        public static final int umeng_socialize_slide_in_from_bottom = 2130772041;
	        public static final int umeng_socialize_slide_out_from_bottom = 2130772042;
	        public static final int zoom_in = 2130772043;
	        public static final int zoom_out = 2130772044;

	        private anim() {
	        }
	    }
}
