/*
 * Shows a full-width bottom popup with a horizontal list of twelve sound effects. Tapping one
 * hands its file name and raw resource to the stream control listener and marks it selected. Only
 * one effect can be picked at a time: while selectedPosition is not -1, further taps are ignored
 * until clearSelection or resetAndDismiss resets it and rebinds the old row so its highlight goes
 * away. Item width is computed once in the constructor so part of the next item peeks in at the
 * edge, and a scroll listener snaps the list to that width whenever scrolling stops.
 * notifySelectedChanged and clearSelection hop to the UI thread, so they may be called from any
 * thread.
 */
package com.ixtefen.android.talktalk.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixtefen.android.talktalk.plugin.R;
import com.ixtefen.android.talktalk.plugin.util.DisplayMetricsUtil;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public class SoundEffectPopup extends PopupWindow {
    /**
     * Gap between items in pixels, derived once when the class loads; the width math in the
     * constructor counts it once per item.
     */
    private static final int itemSpacing = DisplayMetricsUtil.dpToPx(1);
    /**
     * Keys run 0 to 11 in order because bindHolder and the click listener look effects up by
     * adapter position; a gap in the keys would leave a row with no entry.
     */
    private static final Map<Integer, SoundEffect> effects = new LinkedHashMap<Integer, SoundEffect>() {{
        put(0, new SoundEffect("shock.mp3", R.string.tt_effect_shock, R.raw.shock));
        put(1, new SoundEffect("lol.mp3", R.string.tt_effect_lol, R.raw.lol));
        put(2, new SoundEffect("spit.mp3", R.string.tt_effect_spit, R.raw.spit));
        put(3, new SoundEffect("spy.mp3", R.string.tt_effect_spy, R.raw.spy));
        put(4, new SoundEffect("spring.mp3", R.string.tt_effect_spring, R.raw.spring));
        put(5, new SoundEffect("oops.mp3", R.string.tt_effect_oops, R.raw.oops));
        put(6, new SoundEffect("punch.mp3", R.string.tt_effect_punch, R.raw.punch));
        put(7, new SoundEffect("cheer.mp3", R.string.tt_effect_cheer, R.raw.cheer));
        put(8, new SoundEffect("ninja.mp3", R.string.tt_effect_ninja, R.raw.ninja));
        put(9, new SoundEffect("horn.mp3", R.string.tt_effect_horn, R.raw.horn));
        put(10, new SoundEffect("bounce.mp3", R.string.tt_effect_bounce, R.raw.bounce));
        put(11, new SoundEffect("fail.mp3", R.string.tt_effect_fail, R.raw.fail));
    }};

    private ViewGroup contentView;
    private RecyclerView effectList;
    private MobileStreamLayout.StreamControlListener selectionListener;
    private LinearLayoutManager layoutManager;
    private EffectAdapter adapter;
    private int itemWidth;
    /**
     * Adapter position of the chosen effect, or -1 when nothing is chosen; while set, it blocks
     * new selections.
     */
    private int selectedPosition = -1;

    private View.OnClickListener effectClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the boxed adapter position set in bindHolder, which matches the Integer
            // map keys. A tap counts only when nothing is selected yet and a listener is attached.
            if (v.getTag() instanceof Integer && selectedPosition == -1 && selectionListener != null) {
                SoundEffect effect = effects.get(v.getTag());
                if (effect != null) {
                    // The selection is recorded only after the listener call returns, so the row
                    // then stays locked until a reset.
                    selectionListener.copyRawResource(effect.fileName, effect.iconRes);
                    selectedPosition = (int) v.getTag();
                }
            }
        }
    };

    SoundEffectPopup(Context context_) {
        super(context_);
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
        setBackgroundDrawable(ContextCompat.getDrawable(context_, R.color.transparent));
        setOutsideTouchable(true);
        setFocusable(true);

        contentView = (ViewGroup) LayoutInflater.from(context_).inflate(R.layout.layout_dj_sound_effect, null);
        setContentView(contentView);
        // The height adds the list height and the close row height, so both fit in the popup.
        setWidth(DisplayMetricsUtil.getScreenWidth());
        setHeight(context_.getResources().getDimensionPixelSize(R.dimen.dj_sound_effect_height) +
                context_.getResources().getDimensionPixelSize(R.dimen.dj_effect_close_height));

        effectList = (RecyclerView) contentView.findViewById(R.id.tt_effect_list);
        layoutManager = new LinearLayoutManager(context_, LinearLayoutManager.HORIZONTAL, false);
        effectList.setLayoutManager(layoutManager);
        adapter = new EffectAdapter();
        effectList.setAdapter(adapter);
        effectList.addItemDecoration(
                new VerticalDividerDecoration(
                        DisplayMetricsUtil.dpToPx(14),
                        ContextCompat.getColor(context_, R.color.effect_divider_color),
                        DisplayMetricsUtil.dpToPx(1)
                )
        );
        contentView.findViewById(R.id.tt_effect_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // size the items so that about half of the next item peeks in at the edge
        int maxWidth = DisplayMetricsUtil.getScreenWidth();
        int minItemWidth = context_.getResources().getDimensionPixelSize(R.dimen.effect_item_min_width);
        int outerItems = 1;
        // With a 1080 px screen, a 200 px minimum width and 3 px spacing: minItems = 1080 / 203 -
        // 1 = 4, itemWidth = (int)(1080 / 4.5) = 240, and offset = 1080 - 4 × 243 = 108. That
        // offset is the screen width left after the full items and their gaps, and the snap below
        // aims for it. A screen that fits fewer than two minimum-width items gives minItems 0, and
        // itemWidth becomes twice the screen width.
        int minItems = maxWidth / (minItemWidth + itemSpacing) - outerItems;
        itemWidth = (int) (maxWidth / (minItems + 0.5));
        final int offset = maxWidth - minItems * (itemWidth + itemSpacing);

        // once scrolling stops, snap the list so the items line up
        effectList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // missingWidth is how far the screen's right edge reaches past the start of
                    // the last visible item, measured with itemWidth only. The list moves by the
                    // difference from offset, or from a full itemWidth when the adapter's last
                    // item is visible. Example with itemWidth 240, offset 108, scroll offset 400
                    // and lastVisibleItem 5 on a 1080 px screen: missingWidth = 400 + 1080 - 1200
                    // = 280, and extraScroll = 108 - 280 = -172, a scroll back by 172 px.
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    int totalScroll = effectList.computeHorizontalScrollOffset();
                    int missingWidth = totalScroll + DisplayMetricsUtil.getScreenWidth() - lastVisibleItem * itemWidth;
                    final int extraScroll;
                    if (lastVisibleItem == adapter.getItemCount() - 1) {
                        extraScroll = itemWidth - missingWidth;
                    } else {
                        extraScroll = offset - missingWidth;
                    }

                    // The smooth scroll is posted so it starts after this callback returns; when
                    // it settles, this listener runs again and recomputes extraScroll.
                    if (extraScroll != 0) {
                        effectList.post(new Runnable() {
                            @Override
                            public void run() {
                                effectList.smoothScrollBy(extraScroll, 0);
                            }
                        });
                    }
                }
            }
        });
    }

    void setSelectionListener(MobileStreamLayout.StreamControlListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    // show at the bottom of the window; the view only supplies the window token
    void showAtBottom(View view) {
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Touches the adapter directly, so it belongs on the UI thread. The old row rebinds on the
     * next layout, after selectedPosition is already -1, so it draws white.
     */
    void resetAndDismiss() {
        if (selectedPosition != -1) {
            adapter.notifyItemChanged(selectedPosition);
            selectedPosition = -1;
        }
        dismiss();
    }

    /**
     * Rebinds the chosen row on the UI thread without changing the selection, and does nothing
     * when nothing is chosen.
     */
    void notifySelectedChanged() {
        bolts.Task.call(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                if (selectedPosition != -1) {
                    adapter.notifyItemChanged(selectedPosition);
                }
                return null;
            }
        }, bolts.Task.UI_THREAD_EXECUTOR);
    }

    /**
     * The reset runs on the UI thread, where the click listener also reads selectedPosition. The
     * old row is rebound with the white background once -1 is in place.
     */
    void clearSelection() {
        bolts.Task.call(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                if (selectedPosition != -1) {
                    adapter.notifyItemChanged(selectedPosition);
                }
                selectedPosition = -1;
                return null;
            }
        }, bolts.Task.UI_THREAD_EXECUTOR);
    }

    /**
     * One effect: the file name and raw resource handed to the listener, and the string resource
     * shown as its label.
     */
    private static class SoundEffect {
        String fileName;
        int nameRes;
        int iconRes;

        SoundEffect(String fileName_, int nameRes_, int iconRes_) {
            fileName = fileName_;
            nameRes = nameRes_;
            iconRes = iconRes_;
        }
    }

    private class EffectAdapter extends RecyclerView.Adapter {
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((EffectViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        public EffectViewHolder createItemHolder(ViewGroup parent, int viewType) {
            return new EffectViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_effect_item,
                            parent, false));
        }

        /**
         * Sets the tag the click listener reads, forces the width computed in the constructor and
         * colors the row by whether it is the chosen one. All rows share one click listener.
         */
        public void bindHolder(EffectViewHolder holder, int position) {
            holder.nameView.setText(effects.get(position).nameRes);
            holder.nameView.setTag(holder.getAdapterPosition());
            holder.nameView.setOnClickListener(effectClickListener);

            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.nameView.getLayoutParams();
            lp.width = itemWidth;
            holder.nameView.setLayoutParams(lp);

            if (position == selectedPosition) {
                holder.nameView.setBackgroundResource(R.color.effect_chosen_color);
            } else {
                holder.nameView.setBackgroundResource(R.color.white);
            }
        }

        @Override
        public int getItemCount() {
            return effects.size();
        }

        class EffectViewHolder extends RecyclerView.ViewHolder {
            TextView nameView;

            EffectViewHolder(View itemView) {
                super(itemView);

                nameView = (TextView) itemView.findViewById(R.id.tt_effect_name);
            }
        }
    }
}
