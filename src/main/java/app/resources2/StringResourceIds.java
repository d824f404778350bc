/*
 * Holds int ids named for strings as public static final fields in an abstract class with no
 * methods, read only through static access. Names group by prefix (error_, hint_, info_, label_,
 * symbol_, tip_, title_ and a few single ones), and the declaration order is alphabetical and
 * ascending in value at once, from 2131886116 to 2131886772, with no repeats. That range sits
 * above every layout and menu id and below every style id, so an int from this class never equals
 * one from the other three.
 */
package app.resources2;

/**
 * Cannot be instantiated with new; every field is read statically, as in
 * StringResourceIds.label_ok.
 */
public abstract class StringResourceIds {

    /**
     * A compile-time constant, so a reader in another class has 2131886116 baked in when it is
     * compiled and sees a new value only after it is rebuilt.
     */
    public static final int behaviour_action_button = 2131886116;

    public static final int error_authentication = 2131886167;

    public static final int error_delete_confirmation = 2131886169;

    public static final int error_discard_changes = 2131886171;

    public static final int error_enter_the_field = 2131886173;

    public static final int error_enter_valid_value = 2131886174;

    public static final int error_future_date_selected = 2131886175;

    public static final int error_general = 2131886177;

    public static final int error_incorrect_email = 2131886179;

    /**
     * This id and error_incorrect_email (2131886179) are one apart and distinct; since both are
     * int, picking the wrong one compiles silently.
     */
    public static final int error_invalid_email = 2131886180;

    public static final int error_no_internet = 2131886184;

    public static final int error_no_previous_purchases = 2131886185;

    public static final int error_no_reminders = 2131886186;

    public static final int error_past_date_selected = 2131886187;

    public static final int error_permission_denied = 2131886188;

    public static final int error_select_at_least_one_day = 2131886190;

    public static final int error_user_not_authenticated = 2131886192;

    /**
     * The only name here with the font_ prefix; like every other field it is just an int.
     */
    public static final int font_tick = 2131886205;

    public static final int hint_search_default = 2131886231;

    public static final int hint_voice_speak = 2131886232;

    public static final int info_are_you_sure = 2131886236;

    public static final int info_back_button_disabled = 2131886237;

    public static final int info_empty_state_default = 2131886244;

    public static final int info_facebook_like = 2131886274;

    public static final int info_purchase_error_1 = 2131886288;

    /**
     * Separate from info_purchase_error_1 (2131886288); the numeric suffix names two ids, not one
     * id with a parameter.
     */
    public static final int info_purchase_error_2 = 2131886289;

    public static final int info_purchase_successful = 2131886290;

    public static final int info_rate_app_1 = 2131886291;

    /**
     * Likewise distinct from info_rate_app_1 (2131886291), one below it.
     */
    public static final int info_rate_app_2 = 2131886292;

    public static final int info_whatsapp_share = 2131886301;

    public static final int info_will_remove_ads = 2131886302;

    /**
     * The label_ run spans 2131886305 here to 2131886471 at label_yesterday, still in alphabetical
     * order.
     */
    public static final int label_accept = 2131886305;

    public static final int label_all = 2131886308;

    public static final int label_bad = 2131886314;

    public static final int label_beta = 2131886315;

    public static final int label_bravo = 2131886320;

    public static final int label_bug = 2131886323;

    public static final int label_cancel = 2131886325;

    public static final int label_change_password = 2131886328;

    public static final int label_close = 2131886330;

    public static final int label_continue = 2131886332;

    public static final int label_crop_image = 2131886337;

    public static final int label_delete = 2131886345;

    public static final int label_details = 2131886346;

    public static final int label_email = 2131886351;

    public static final int label_english = 2131886354;

    public static final int label_etc = 2131886355;

    public static final int label_faq = 2131886360;

    public static final int label_finish = 2131886363;

    public static final int label_free = 2131886364;

    public static final int label_good = 2131886370;

    public static final int label_great = 2131886371;

    public static final int label_help_translate = 2131886373;

    public static final int label_hour = 2131886374;

    public static final int label_idea = 2131886376;

    public static final int label_info = 2131886379;

    public static final int label_invite_friends = 2131886381;

    public static final int label_like = 2131886385;

    /**
     * label_like (2131886385), this field and title_like_facebook (2131886752) are three distinct
     * ids despite the shared words.
     */
    public static final int label_like_facebook = 2131886386;

    public static final int label_log_in = 2131886388;

    public static final int label_log_out = 2131886389;

    public static final int label_minute = 2131886399;

    public static final int label_month = 2131886400;

    public static final int label_name = 2131886401;

    public static final int label_never_ask = 2131886402;

    public static final int label_new_password = 2131886403;

    public static final int label_new_user = 2131886404;

    public static final int label_no = 2131886407;

    public static final int label_ok = 2131886411;

    /**
     * label_ok (2131886411) and label_okay (2131886412) are separate ids; choosing between them
     * means choosing the field by name.
     */
    public static final int label_okay = 2131886412;

    public static final int label_old_password = 2131886413;

    public static final int label_or = 2131886414;

    public static final int label_password = 2131886416;

    public static final int label_premium = 2131886420;

    public static final int label_privacy_policy = 2131886422;

    public static final int label_rate_now = 2131886423;

    public static final int label_register = 2131886425;

    public static final int label_remind_later = 2131886426;

    public static final int label_remove_advertisement = 2131886428;

    public static final int label_repeat = 2131886429;

    public static final int label_restore_purchases = 2131886432;

    public static final int label_retry = 2131886433;

    public static final int label_save = 2131886434;

    public static final int label_send = 2131886437;

    public static final int label_share = 2131886439;

    public static final int label_share_device_info = 2131886440;

    public static final int label_sign_up = 2131886441;

    public static final int label_skip = 2131886442;

    public static final int label_start = 2131886446;

    public static final int label_terrible = 2131886451;

    public static final int label_today = 2131886452;

    public static final int label_tomorrow = 2131886453;

    public static final int label_undo = 2131886455;

    public static final int label_walkthrough = 2131886463;

    public static final int label_warning = 2131886464;

    public static final int label_year = 2131886469;

    public static final int label_yes = 2131886470;

    public static final int label_yesterday = 2131886471;

    /**
     * Values jump from 2131886471 at label_yesterday to 2131886629 here; ascending order still
     * holds, so an id can be located by scanning values down the file.
     */
    public static final int string_placeholder = 2131886629;

    public static final int symbol_hyphen = 2131886631;

    public static final int symbol_plus = 2131886632;

    public static final int tip_click_here = 2131886650;

    public static final int title_edit_photo = 2131886717;

    public static final int title_feedback = 2131886748;

    public static final int title_like_facebook = 2131886752;

    public static final int title_rate_app = 2131886760;

    public static final int title_select_photo = 2131886762;

    /**
     * Largest id in the class, below the smallest style id, 2131951616.
     */
    public static final int title_whatsapp_share = 2131886772;

}
