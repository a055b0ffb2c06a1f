/*
 * Maps emoticon names to local drawable resource ids. The map is filled once when the class loads
 * and is only read through getEmoticonId, which returns -1 for names it does not know. Lookups go
 * by key, and several keys differ from the name of the drawable they point to.
 */
package com.ixtefen.android.talktalk.plugin.util;

import com.ixtefen.android.talktalk.plugin.R;

import java.util.HashMap;
import java.util.Map;

public class EmoticonMap {
  /**
   * Double-brace initialization makes an anonymous HashMap subclass and fills it in its
   * initializer. A repeated key would silently replace the earlier entry.
   */
  private static final Map<String, Integer> emoticonIds = new HashMap<String, Integer>() {{
    // [emoticon_name, local_resource] mapping
    put("eicon_logo", R.drawable.eicon_logo);                          // logo
    put("eicon_smile", R.drawable.eicon_smile);                        // smile
    put("eicon_angry", R.drawable.eicon_angry);                        // angry
    // The key is eicon_unlucky but the drawable is eicon_xd, so only the key matches incoming
    // names.
    put("eicon_unlucky", R.drawable.eicon_xd);                         // unlucky
    put("eicon_sad", R.drawable.eicon_sad);                            // sad
    put("eicon_cry", R.drawable.eicon_cry);                            // cry
    put("eicon_good", R.drawable.eicon_good);                          // good
    put("eicon_sweat", R.drawable.eicon_sweat);                        // sweat
    put("eicon_lucky", R.drawable.eicon_lucky);                        // lucky
    put("eicon_shy", R.drawable.eicon_shy);                            // shy
    put("eicon_mad", R.drawable.eicon_mad);                            // mad
    // The key uses "heartbroken" while the drawable is named eicon_broken.
    put("eicon_heartbroken", R.drawable.eicon_broken);                 // heart-broken
    put("eicon_blur", R.drawable.eicon_blur);                          // blur
    put("eicon_vomit", R.drawable.eicon_vomit);                        // vomit
    put("eicon_shock", R.drawable.eicon_shock);                        // eicon_shock
    put("eicon_cool", R.drawable.eicon_cool);                          // cool
    put("eicon_normal", R.drawable.eicon_normal);                      // normal
    put("eicon_evil", R.drawable.eicon_evil);                          // evil
    // The salute key points at the eicon_gentleman drawable.
    put("eicon_salute", R.drawable.eicon_gentleman);                   // eicon_salute
    // The pirate key points at the eicon_beach drawable.
    put("eicon_pirate", R.drawable.eicon_beach);                       // eicon_pirate
    put("eicon_no", R.drawable.eicon_no);                              // no
    put("eicon_money", R.drawable.eicon_money);                        // money
    put("eicon_clap", R.drawable.eicon_clap);                          // clap
    // The key is eicon_drool; the drawable is eicon_drooling.
    put("eicon_drool", R.drawable.eicon_drooling);                     // drol
    put("eicon_bang", R.drawable.eicon_bang);                          // bang
    // The key is eicon_sleep; the drawable is eicon_sleeping.
    put("eicon_sleep", R.drawable.eicon_sleeping);                     // sleep
    // The mustache key points at the eicon_boyish drawable.
    put("eicon_mustache", R.drawable.eicon_boyish);                    // boyish
    put("eicon_fighting", R.drawable.eicon_fighting);                  // fighting
    put("eicon_spin", R.drawable.eicon_spin);                          // spin
    put("eicon_gangster", R.drawable.eicon_gangster);                  // gangster
    put("eicon_punk", R.drawable.eicon_punk);                          // punk
    // The key has underscores (eicon_lips_sealed), while the drawable name has none.
    put("eicon_lips_sealed", R.drawable.eicon_lipsaresealed);          // lipsaresealed
    put("eicon_radio", R.drawable.eicon_radio);                        // radio
    put("eicon_rap", R.drawable.eicon_rap);                            // rap
    put("eicon_bye", R.drawable.eicon_bye);                            // bye
    put("eicon_devil", R.drawable.eicon_devil);                        // devil
    // The lonely key points at the eicon_strokes drawable.
    put("eicon_lonely", R.drawable.eicon_strokes);                     // strokes
    // The key is eicon_nerdy; the drawable is eicon_nerd.
    put("eicon_nerdy", R.drawable.eicon_nerd);                         // nerd
    // This is the only key without the eicon_ prefix, so a lookup of "eicon_shrug" returns -1.
    put("shrug", R.drawable.eicon_shrug);                              // shrug
    put("eicon_stone", R.drawable.eicon_stone);                        // stone
    put("eicon_flower", R.drawable.eicon_flower);                      // flower
    put("eicon_angel", R.drawable.eicon_angel);                        // angel
    put("eicon_unfair", R.drawable.eicon_unfair);                      // unfair
    put("eicon_clown", R.drawable.eicon_clown);                        // clown
    put("eicon_hush", R.drawable.eicon_hush);                          // hush
    put("eicon_cute", R.drawable.eicon_cute);                          // cute
    put("eicon_game", R.drawable.eicon_game);                          // game
    // The key is eicon_praying; the drawable is eicon_prayer.
    put("eicon_praying", R.drawable.eicon_prayer);                     // prayer
    put("eicon_surrender", R.drawable.eicon_surrender);                // surrender


  }};

  /**
   * Looks the key up twice and returns -1 when it is absent, including for a null key. Callers
   * must check for -1 before using the result as a resource id.
   */
  public static int getEmoticonId(String key) {
    return emoticonIds.get(key) != null ? emoticonIds.get(key) : -1;
  }

}
