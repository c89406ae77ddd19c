package org.andengine.extension.tmx;

/**
 * Generated string resource ids. StoreMenuScene reads txt_Store, txt_eggs, txt_Coins,
 * txt_Back_to_main and txt_freeEggs, though it reads them through com.zenlenix.syc.R rather than this
 * class. Values are assigned by the resource compiler and must never be edited or reused by hand.
 */
public final class R$string {
    /* 2131034112 */
    public static final int hello = 2131034112;
    /* 2131034113 */
    public static final int app_name = 2131034113;
    /* 2131034114 */
    public static final int admob_id = 2131034114;
    /* 2131034115 */
    public static final int play_game = 2131034115;
    /* 2131034116 */
    public static final int btn_options = 2131034116;
    /* 2131034117 */
    public static final int rate_us = 2131034117;
    /* 2131034118 */
    public static final int more_games = 2131034118;
    /* 2131034119 */
    public static final int sound = 2131034119;
    /* 2131034120 */
    public static final int music = 2131034120;
    /* 2131034121 */
    public static final int vibration = 2131034121;
    /* 2131034122 */
    public static final int try_again = 2131034122;
    /* 2131034123 */
    public static final int levels = 2131034123;
    /* 2131034124 */
    public static final int skip_level = 2131034124;
    /* 2131034125 */
    public static final int resume = 2131034125;
    /* 2131034126 */
    public static final int btn_Store = 2131034126;
    /* 2131034127 */
    public static final int txt_georgia = 2131034127;
    /* 2131034128 */
    public static final int txt_north_caro = 2131034128;
    /* 2131034129 */
    public static final int txt_penselvania = 2131034129;
    /* 2131034130 */
    public static final int txt_ohio = 2131034130;
    /* 2131034131 */
    public static final int txt_machigan = 2131034131;
    /* 2131034132 */
    public static final int txt_indiana = 2131034132;
    /* 2131034133 */
    public static final int txt_lowa = 2131034133;
    /* 2131034134 */
    public static final int txt_arkansas = 2131034134;
    /* 2131034135 */
    public static final int txt_texas = 2131034135;
    /* 2131034136 */
    public static final int txt_california = 2131034136;
    /* 2131034137 */
    public static final int txt_Repaly = 2131034137;
    /* 2131034138 */
    public static final int txt_BacktoLevel = 2131034138;
    /* 2131034139 */
    public static final int txt_Store = 2131034139;
    /* 2131034140 */
    public static final int txt_level_fail = 2131034140;
    /* 2131034141 */
    public static final int txt_Next = 2131034141;
    /* 2131034142 */
    public static final int txt_level_complete = 2131034142;
    /* 2131034143 */
    public static final int txt_Skip = 2131034143;
    /* 2131034144 */
    public static final int txt_Back_to_main = 2131034144;
    /* 2131034145 */
    public static final int txt_Exit = 2131034145;
    /* 2131034146 */
    public static final int txt_freeEggs = 2131034146;
    /* 2131034147 */
    public static final int txt_eggs = 2131034147;
    /* 2131034148 */
    public static final int txt_Coins = 2131034148;
    /* 2131034149 */
    public static final int txt_show_d_menu = 2131034149;
    /* 2131034150 */
    public static final int txt_place_d_item = 2131034150;
    /* 2131034151 */
    public static final int txt_d_tower_tap = 2131034151;
    /* 2131034152 */
    public static final int txt_power_up = 2131034152;
    /* 2131034153 */
    public static final int txt_free_tile = 2131034153;
    /* 2131034154 */
    public static final int txt_chick_direction = 2131034154;
    /* 2131034155 */
    public static final int txt_pause = 2131034155;
    /* 2131034156 */
    public static final int txt_coming_soon = 2131034156;
    /* 2131034157 */
    public static final int txt_power_boost = 2131034157;
    /* 2131034158 */
    public static final int txt_powerup_step1 = 2131034158;
    /* 2131034159 */
    public static final int txt_powerup_step2 = 2131034159;
    /* 2131034160 */
    public static final int txt_powerup_step3 = 2131034160;
    /* 2131034161 */
    public static final int txt_attack_boost = 2131034161;
    /* 2131034162 */
    public static final int txt_range_boost = 2131034162;
    /* 2131034163 */
    public static final int story_s1_l1 = 2131034163;
    /* 2131034164 */
    public static final int story_s1_l2 = 2131034164;
    /* 2131034165 */
    public static final int story_s1_l3 = 2131034165;
    /* 2131034166 */
    public static final int story_s1_l4 = 2131034166;
    /* 2131034167 */
    public static final int story_s1_l5 = 2131034167;
    /* 2131034168 */
    public static final int story_s1_l6 = 2131034168;
    /* 2131034169 */
    public static final int story_s2_l1 = 2131034169;
    /* 2131034170 */
    public static final int story_s2_l2 = 2131034170;
    /* 2131034171 */
    public static final int story_s2_l3 = 2131034171;
    /* 2131034172 */
    public static final int story_s2_l4 = 2131034172;
    /* 2131034173 */
    public static final int story_s2_l5 = 2131034173;
    /* 2131034174 */
    public static final int story_s2_l6 = 2131034174;
    /* 2131034175 */
    public static final int story_s2_l7 = 2131034175;
    /* 2131034176 */
    public static final int story_s3_l1 = 2131034176;
    /* 2131034177 */
    public static final int story_s3_l2 = 2131034177;
    /* 2131034178 */
    public static final int story_s3_l3 = 2131034178;
    /* 2131034179 */
    public static final int story_s3_l4 = 2131034179;
    /* 2131034180 */
    public static final int story_s3_l5 = 2131034180;
    /* 2131034181 */
    public static final int story_s3_l6 = 2131034181;
    /* 2131034182 */
    public static final int story_s3_l7 = 2131034182;
    /* 2131034183 */
    public static final int story_s4_l1 = 2131034183;
    /* 2131034184 */
    public static final int story_s4_l2 = 2131034184;
    /* 2131034185 */
    public static final int story_s4_l3 = 2131034185;
    /* 2131034186 */
    public static final int story_s4_l4 = 2131034186;
    /* 2131034187 */
    public static final int story_s4_l5 = 2131034187;
    /* 2131034188 */
    public static final int story_s4_l6 = 2131034188;
    /* 2131034189 */
    public static final int story_s4_l7 = 2131034189;
    /* 2131034190 */
    public static final int story_s4_l8 = 2131034190;
    /* 2131034191 */
    public static final int story_s5_l1 = 2131034191;
    /* 2131034192 */
    public static final int story_s5_l2 = 2131034192;
    /* 2131034193 */
    public static final int story_s5_l3 = 2131034193;
    /* 2131034194 */
    public static final int story_s5_l4 = 2131034194;
    /* 2131034195 */
    public static final int story_s5_l5 = 2131034195;
    /* 2131034196 */
    public static final int story_s5_l6 = 2131034196;
    /* 2131034197 */
    public static final int story_s6_l1 = 2131034197;
    /* 2131034198 */
    public static final int story_s6_l2 = 2131034198;
    /* 2131034199 */
    public static final int story_s6_l3 = 2131034199;
    /* 2131034200 */
    public static final int story_s6_l4 = 2131034200;
    /* 2131034201 */
    public static final int story_s6_l5 = 2131034201;
    /* 2131034202 */
    public static final int story_s6_l6 = 2131034202;
    /* 2131034203 */
    public static final int story_s6_l7 = 2131034203;
    /* 2131034204 */
    public static final int story_s7_l1 = 2131034204;
    /* 2131034205 */
    public static final int story_s7_l2 = 2131034205;
    /* 2131034206 */
    public static final int story_s7_l3 = 2131034206;
    /* 2131034207 */
    public static final int story_s7_l4 = 2131034207;
    /* 2131034208 */
    public static final int story_s7_l5 = 2131034208;
    /* 2131034209 */
    public static final int story_s7_l6 = 2131034209;
    /* 2131034210 */
    public static final int story_s7_l7 = 2131034210;
    /* 2131034211 */
    public static final int story_s7_l8 = 2131034211;
    /* 2131034212 */
    public static final int story_s7_l9 = 2131034212;
    /* 2131034213 */
    public static final int story_s7_l10 = 2131034213;
    /* 2131034214 */
    public static final int story_s8_l1 = 2131034214;
    /* 2131034215 */
    public static final int story_s8_l2 = 2131034215;
    /* 2131034216 */
    public static final int story_s8_l3 = 2131034216;
    /* 2131034217 */
    public static final int story_s8_l4 = 2131034217;
    /* 2131034218 */
    public static final int story_s8_l5 = 2131034218;
    /* 2131034219 */
    public static final int story_s8_l6 = 2131034219;
    /* 2131034220 */
    public static final int story_s8_l7 = 2131034220;
    /* 2131034221 */
    public static final int story_s8_l8 = 2131034221;
    /* 2131034222 */
    public static final int story_s9_l1 = 2131034222;
    /* 2131034223 */
    public static final int story_s9_l2 = 2131034223;
    /* 2131034224 */
    public static final int story_s9_l3 = 2131034224;
    /* 2131034225 */
    public static final int story_s9_l4 = 2131034225;
    /* 2131034226 */
    public static final int story_s9_l5 = 2131034226;
    /* 2131034227 */
    public static final int story_s9_l6 = 2131034227;
    /* 2131034228 */
    public static final int story_s10_l1 = 2131034228;
    /* 2131034229 */
    public static final int story_s10_l2 = 2131034229;
    /* 2131034230 */
    public static final int story_s10_l3 = 2131034230;
    /* 2131034231 */
    public static final int story_s10_l4 = 2131034231;
    /* 2131034232 */
    public static final int story_s10_l5 = 2131034232;
    /* 2131034233 */
    public static final int story_s10_l6 = 2131034233;
    /* 2131034234 */
    public static final int story_s10_l7 = 2131034234;
    /* 2131034235 */
    public static final int story_s10_l8 = 2131034235;
}
