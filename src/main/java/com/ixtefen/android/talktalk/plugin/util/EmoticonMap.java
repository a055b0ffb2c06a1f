package com.ixtefen.android.talktalk.plugin.util;

import com.ixtefen.android.talktalk.plugin.R2;

import java.util.HashMap;
import java.util.Map;

public class EmoticonMap {
  /**
   * Several names map to differently named drawables, and the shrug key has no "eicon_" prefix;
   * lookups must use the key exactly as listed.
   */
  private static final Map<String, Integer> emoticonIds = new HashMap<String, Integer>() {{
    // [emoticon_name, local_resource] mapping
    put("eicon_logo", R2.Drawable2.eicon_logo);                          // logo
    put("eicon_smile", R2.Drawable2.eicon_smile);                        // smile
    put("eicon_angry", R2.Drawable2.eicon_angry);                        // angry
    put("eicon_unlucky", R2.Drawable2.eicon_xd);                         // unlucky
    put("eicon_sad", R2.Drawable2.eicon_sad);                            // sad
    put("eicon_cry", R2.Drawable2.eicon_cry);                            // cry
    put("eicon_good", R2.Drawable2.eicon_good);                          // good
    put("eicon_sweat", R2.Drawable2.eicon_sweat);                        // sweat
    put("eicon_lucky", R2.Drawable2.eicon_lucky);                        // lucky
    put("eicon_shy", R2.Drawable2.eicon_shy);                            // shy
    put("eicon_mad", R2.Drawable2.eicon_mad);                            // mad
    put("eicon_heartbroken", R2.Drawable2.eicon_broken);                 // heart-broken
    put("eicon_blur", R2.Drawable2.eicon_blur);                          // blur
    put("eicon_vomit", R2.Drawable2.eicon_vomit);                        // vomit
    put("eicon_shock", R2.Drawable2.eicon_shock);                        // eicon_shock
    put("eicon_cool", R2.Drawable2.eicon_cool);                          // cool
    put("eicon_normal", R2.Drawable2.eicon_normal);                      // normal
    put("eicon_evil", R2.Drawable2.eicon_evil);                          // evil
    put("eicon_salute", R2.Drawable2.eicon_gentleman);                   // eicon_salute
    put("eicon_pirate", R2.Drawable2.eicon_beach);                       // eicon_pirate
    put("eicon_no", R2.Drawable2.eicon_no);                              // no
    put("eicon_money", R2.Drawable2.eicon_money);                        // money
    put("eicon_clap", R2.Drawable2.eicon_clap);                          // clap
    put("eicon_drool", R2.Drawable2.eicon_drooling);                     // drol
    put("eicon_bang", R2.Drawable2.eicon_bang);                          // bang
    put("eicon_sleep", R2.Drawable2.eicon_sleeping);                     // sleep
    put("eicon_mustache", R2.Drawable2.eicon_boyish);                    // boyish
    put("eicon_fighting", R2.Drawable2.eicon_fighting);                  // fighting
    put("eicon_spin", R2.Drawable2.eicon_spin);                          // spin
    put("eicon_gangster", R2.Drawable2.eicon_gangster);                  // gangster
    put("eicon_punk", R2.Drawable2.eicon_punk);                          // punk
    put("eicon_lips_sealed", R2.Drawable2.eicon_lipsaresealed);          // lipsaresealed
    put("eicon_radio", R2.Drawable2.eicon_radio);                        // radio
    put("eicon_rap", R2.Drawable2.eicon_rap);                            // rap
    put("eicon_bye", R2.Drawable2.eicon_bye);                            // bye
    put("eicon_devil", R2.Drawable2.eicon_devil);                        // devil
    put("eicon_lonely", R2.Drawable2.eicon_strokes);                     // strokes
    put("eicon_nerdy", R2.Drawable2.eicon_nerd);                         // nerd
    put("shrug", R2.Drawable2.eicon_shrug);                              // shrug
    put("eicon_stone", R2.Drawable2.eicon_stone);                        // stone
    put("eicon_flower", R2.Drawable2.eicon_flower);                      // flower
    put("eicon_angel", R2.Drawable2.eicon_angel);                        // angel
    put("eicon_unfair", R2.Drawable2.eicon_unfair);                      // unfair
    put("eicon_clown", R2.Drawable2.eicon_clown);                        // clown
    put("eicon_hush", R2.Drawable2.eicon_hush);                          // hush
    put("eicon_cute", R2.Drawable2.eicon_cute);                          // cute
    put("eicon_game", R2.Drawable2.eicon_game);                          // game
    put("eicon_praying", R2.Drawable2.eicon_prayer);                     // prayer
    put("eicon_surrender", R2.Drawable2.eicon_surrender);                // surrender


  }};

  /**
   * Returns -1 for an unknown key; a null key also gives -1, since HashMap allows null lookups.
   */
  public static int getEmoticonId(String key) {
    return emoticonIds.get(key) != null ? emoticonIds.get(key) : -1;
  }

}
