/*
 * Turns a list of chat items into RecyclerView rows: plain chat lines, gift notices, level-up
 * notices and system tips. getItemViewType sorts each item into a view type, and
 * onCreateViewHolder inflates one of two layouts for that type. onBindViewHolder then picks one of
 * three bind methods by item class, and each builds a single SpannableStringBuilder for the row's
 * TextView. Chat and gift rows share a prefix of optional icons and badges, and the prefix lengths
 * are tracked so that link and color spans land on the message body. The messages list is read by
 * position, so it must stay in step with what the RecyclerView was last notified of.
 */
package com.ixtefen.android.talktalk.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtefen.android.talktalk.plugin.R;
import com.ixtefen.android.talktalk.plugin.gift.ChatMessage;
import com.ixtefen.android.talktalk.plugin.gift.GiftEvent;
import com.ixtefen.android.talktalk.plugin.gift.ItemBase;
import com.ixtefen.android.talktalk.plugin.gift.LabelItem;
import com.ixtefen.android.talktalk.plugin.gift.NameItem;
import com.ixtefen.android.talktalk.plugin.storage.AppConfig;
import com.ixtefen.android.talktalk.plugin.util.DisplayMetricsUtil;
import com.ixtefen.android.talktalk.plugin.util.ImageUtils;
import com.ixtefen.android.talktalk.protocol.BadgeInfo;
import com.ixtefen.android.talktalk.protocol.BubbleInfo;
import com.ixtefen.android.talktalk.ui.widget.RoundedBackgroundSpan;

import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class ChatMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 16dp in pixels, computed once when the class loads. It is the width and height of every
     * inline icon: the VIP icon, emoticons, bubble and gift images.
     */
    private static final int iconSize = DisplayMetricsUtil.dpToPx(16);
    /**
     * Matches dotted host-like tokens with an optional http or https scheme and an optional path
     * or trailing non-space run. It is used only on chat message bodies, after they are
     * lower-cased.
     */
    private final Pattern urlPattern = Pattern.compile("(https?://)?([\\da-z-]+)\\.(([\\da-z-]+)\\.)*([\\da-z-])([/\\w-]*)*/?(\\S+)?");
    List<ItemBase> messages = new LinkedList<>();
    private Context context;

    /**
     * Receives the item's kind when a chat or gift row is tapped. It may stay null, and then taps
     * do nothing.
     */
    private MobileStreamLayout.UserClickedCallback clickListener;
    /**
     * Chooses the background color of the system label in tip and level-up rows: one color
     * resource for mobile style, another otherwise.
     */
    private boolean mobileStyle;

    ChatMessageAdapter(Context context, boolean mobileStyle) {
        this.context = context;
        this.mobileStyle = mobileStyle;
    }

    void setClickListener(MobileStreamLayout.UserClickedCallback clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 0, 1 and 3 (chat, gift and level-up) share the chat layout. Type 2 (tip) uses the
        // tip layout. These match the codes returned by getItemViewType.
        if (0 == viewType || 1 == viewType || 3 == viewType) {
            return new ChatViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mobile_chat_message, parent, false));
        } else if (2 == viewType) {
            return new TipViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mobile_tip_message, parent, false));
        }
        return null;
    }

    /**
     * Builds the row text in one builder in this order: an optional VIP icon, level text, badge
     * and bubble icon, each followed by a space; then the colored name with a colon; then the
     * message body or the gift description. position is used only to read the view type again.
     */
    private void bindChatMessage(final ItemBase item, final ChatViewHolder holder, int position) {

        SpannableStringBuilder ssb = new SpannableStringBuilder();

        if (item.isVisible()) {

            Drawable vipIcon = ContextCompat.getDrawable(context, R.drawable.chatbox_vip_icon);
            vipIcon.setBounds(0, 0, iconSize, iconSize);
            // placeholder character that the image span draws over
            ssb.append("a");
            ssb.setSpan(new WeakDrawableSpan(vipIcon), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(" ");
        }

        // The item's key is shown as the sender name; each branch appends the colon itself.
        SpannableStringBuilder username = new SpannableStringBuilder(item.getKey());
        int color = ContextCompat.getColor(context, R.color.mobile_chat_username);

        int count = item.getCount();
        // Null means no level text; then neither the text nor its trailing space is appended, and
        // levelLen stays 0.
        SpannableStringBuilder levelInfo = LevelBadgeSpan.buildLevelText(context, count);
        if (levelInfo != null) {
            ssb.append(levelInfo);
            ssb.append(" ");
        }

        // Each prefix part counts its own length plus one space. For example, a 3-character level
        // text gives levelLen 4.
        int levelLen = levelInfo == null ? 0 : levelInfo.length() + 1;
        // The VIP placeholder character plus its trailing space, or 0 when absent.
        int vipLen = item.isVisible() ? 2 : 0;

        BadgeInfo badgeInfo = item.getBadge();
        SpannableStringBuilder badgeStr = BadgeSpan.buildBadgeText(context, badgeInfo);
        if (badgeStr != null) {
            ssb.append(badgeStr);
            ssb.append(" ");
        }
        // Counted the same way as levelLen.
        int badgeLen = badgeStr == null ? 0 : badgeStr.length() + 1;

        BubbleInfo bubbleInfo = item.getBubble();
        // A null result adds nothing and leaves bubbleLen at 0.
        SpannableStringBuilder bubbleSpan =
                PicassoImageSpan.createSpannable(holder.messageText, ImageUtils.bubbleImageUrl(bubbleInfo), iconSize, iconSize, null);
        if (bubbleSpan != null) {
            ssb.append(bubbleSpan);
            ssb.append(" ");
        }
        int bubbleLen = bubbleSpan == null ? 0 : bubbleSpan.length() + 1;

        // Type 0 means the item is a ChatMessage, so the casts below hold. Any other item that
        // reaches this method is cast to GiftEvent in the else branch.
        if (getItemViewType(position) == 0) {
            username.append(": ");
            username.setSpan(new ForegroundColorSpan(color), 0, username.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(username);

            String message = ((ChatMessage) item).getMessage();

            // Each pair holds a character index in the message and a drawable resource id. Text up
            // to the index is copied, then a one-character placeholder carries the emoticon image.
            // A resource that resolves to null adds no placeholder and leaves last unchanged.
            List<Pair<Integer, Integer>> emoticons = ((ChatMessage) item).getEmoticons();
            SpannableStringBuilder sb = new SpannableStringBuilder("");
            int last = 0;

            for (Pair<Integer, Integer> pair : emoticons) {
                sb.append(message.substring(last, pair.first));
                Drawable drawable = ContextCompat.getDrawable(context, pair.second);
                if (drawable != null) {
                    drawable.setBounds(0, 0, iconSize, iconSize);
                    sb.append("a");
                    sb.setSpan(new ImageSpan(drawable), sb.length() - 1, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    last = pair.first;
                }
            }

            // Copies the rest of the message after the last handled index. With an empty emoticon
            // list, the whole message is copied here.
            if (last < message.length()) {
                sb.append(message.substring(last, message.length()));
            }

            ssb.append(sb);

            // links are found in the message body and shifted past the VIP, level, badge, bubble and name prefix
            String body = sb.toString();
            // Matching runs on a lower-cased copy so the pattern's lowercase classes match any
            // case. The span text is still cut from the original-case body.
            Matcher matcher = urlPattern.matcher(body.toLowerCase());
            // Worked example: a shown VIP icon (2), a 3-character level text (4), no badge or
            // bubble (0 and 0) and the name "Ann: " (5) give an offset of 11. A match at body
            // index 0 is therefore spanned from index 11.
            int offset = vipLen + username.length() + levelLen + badgeLen + bubbleLen;
            while (matcher.find()) {
                ssb.setSpan(new LinkSpan(body.substring(matcher.start(), matcher.end())), matcher.start() + offset, matcher.end() + offset, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // The same sum as offset. It colors everything from the first body character to the
            // end white, leaving the colors of the prefix and the name alone.
            int index = vipLen + username.length() + levelLen + badgeLen + bubbleLen;
            ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.white)), index, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.messageText.setText(ssb);
        } else {
            username.append(": ");
            username.setSpan(new ForegroundColorSpan(color), 0, username.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(username);

            GiftEvent item1 = (GiftEvent) item;
            holder.gift = item1;
            ssb.append(context.getString(R.string.tt_chat_gift_sent) + " ");

            // When enabled, one gift icon is shown per unit of getCount2, so 3 gives three icons.
            // Otherwise a single icon is shown, followed by a quantity string only when the count
            // is above 1.
            if (item1.isEnabled()) {
                for (int i = 0; i < item1.getCount2(); i++) {
                    ssb.append(PicassoImageSpan.createSpannable(holder.messageText, item1.getGift().getIconUrl(), iconSize, iconSize, null));
                }
            } else {
                ssb.append(PicassoImageSpan.createSpannable(holder.messageText, item1.getGift().getIconUrl(), iconSize, iconSize, null));
                if (item1.getCount2() > 1) {
                    ssb.append(context.getString(R.string.tt_chat_gift_quantity, item1.getCount2()));
                }
            }
            holder.messageText.setText(ssb);

            // The gift description takes the TextView's text color rather than a span; the name
            // keeps its own span color.
            holder.messageText.setTextColor(ContextCompat.getColor(context, R.color.mobile_chat_gift_pink));
        }

        // Each bind replaces the listener, so a reused holder reports the item it currently shows.
        // Only kinds above 0 are passed on.
        holder.messageText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null && item.getKind() > 0) {
                    clickListener.onUserClicked(item.getKind());
                }
            }
        });
    }

    /**
     * Builds a styled system label, then the level-up text formatted with the item's name, then
     * the item's bubble icon.
     */
    private void bindLevelUp(NameItem item, ChatViewHolder holder) {
        String format = context.getString(R.string.tt_bubble_levelup, item.name);
        SpannableStringBuilder builder = new SpannableStringBuilder(context.getString(R.string.tt_system).toUpperCase() + "  ");
        // The label spans are EXCLUSIVE_EXCLUSIVE, so text appended later does not pick up the
        // label's size, bold style or rounded background.
        builder.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.tip_message_system_size)),
                0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new RoundedBackgroundSpan(
                        ContextCompat.getColor(context, mobileStyle ? R.color.system_message_background : R.color.system_message_background_pc),
                        ContextCompat.getColor(context, R.color.white),
                        context.getResources().getDimensionPixelSize(R.dimen.tip_message_rounded_radius),
                        context.getResources().getDimensionPixelSize(R.dimen.tip_message_margin_top)
                ),
                0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(" ").append(format);
        // builder.length() - format.length() is where the just-appended text starts, so the size
        // and white color cover only that text and not the space before it.
        builder.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.tip_message_size)),
                builder.length() - format.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.white)),
                builder.length() - format.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(" ");
        // Appended after the size and color spans were set, so the bubble icon takes neither.
        builder.append(PicassoImageSpan.createSpannable(holder.messageText, ImageUtils.bubbleImageUrl(item.getBubble()), iconSize, iconSize, null));
        holder.messageText.setText(builder);
    }

    /**
     * Text that starts with AppConfig.htmlPrefix has the prefix removed and is shown as HTML in
     * light blue. Any other text gets a padded system label followed by the text, in white.
     */
    private void bindTipMessage(LabelItem item, TipViewHolder holder) {

        String text = item.getText();
        if (text.startsWith(AppConfig.htmlPrefix)) {
            String html = text.substring(AppConfig.htmlPrefix.length());
            holder.tipText.setText(Html.fromHtml(html));

            holder.tipText.setTextColor(ContextCompat.getColor(context, R.color.tt_light_blue));

        } else {
            // The two spaces on each side of the label pad it inside the rounded background.
            SpannableStringBuilder builder = new SpannableStringBuilder("  " + context.getString(R.string.tt_system).toUpperCase() + "  ");
            builder.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.tip_message_system_size)),
                    0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new StyleSpan(Typeface.BOLD), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new RoundedBackgroundSpan(
                            ContextCompat.getColor(context, mobileStyle ? R.color.system_message_background : R.color.system_message_background_pc),
                            ContextCompat.getColor(context, R.color.white),
                            context.getResources().getDimensionPixelSize(R.dimen.tip_message_rounded_radius),
                            context.getResources().getDimensionPixelSize(R.dimen.tip_message_margin_top)
                    ),
                    0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(" ").append(item.getText());
            // Only the appended tip text gets the tip size; the label keeps the system size.
            builder.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.tip_message_size)),
                    builder.length() - item.getText().length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tipText.setText(builder);

            holder.tipText.setTextColor(ContextCompat.getColor(context, R.color.white));
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // This dispatch must agree with getItemViewType and onCreateViewHolder. LabelItem rows got
        // a TipViewHolder and every other item a ChatViewHolder, so the casts hold.
        ItemBase item = messages.get(position);

        if (item instanceof LabelItem) {
            bindTipMessage((LabelItem) item, (TipViewHolder) holder);
        } else if (item instanceof NameItem) {
            bindLevelUp((NameItem) item, (ChatViewHolder) holder);
        } else {
            bindChatMessage(item, (ChatViewHolder) holder, position);
        }
    }

    /**
     * Opens the matched text, in its original case and possibly without a scheme, through the custom web
     * intent action, passing it as the "b.url" extra.
     */
    private static class LinkSpan extends ClickableSpan {

        /**
         * The original-case text cut from the message body, with no scheme added.
         */
        private final String url;

        LinkSpan(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent("com.zalsabex.web");
            intent.putExtra("b.url", url);
            widget.getContext().startActivity(intent);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 0 for chat, 2 for tip, 3 for level-up and 1 for anything else; bindChatMessage
        // treats type 1 as a gift.
        ItemBase item = messages.get(position);
        if (item instanceof ChatMessage) {
            return 0;
        } else if (item instanceof LabelItem) {
            return 2;
        } else if (item instanceof NameItem) {
            return 3;
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    private class ChatViewHolder extends RecyclerView.ViewHolder {

        TextView messageText;
        /**
         * Set only in the gift branch of bindChatMessage; other bindings leave it as it was.
         */
        GiftEvent gift;

        ChatViewHolder(View itemView) {
            super(itemView);
            messageText = (TextView) itemView.findViewById(R.id.ttChatMessage);
            // Without a movement method, taps on LinkSpan and other clickable spans would not
            // reach their onClick.
            messageText.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private class TipViewHolder extends RecyclerView.ViewHolder {

        TextView tipText;

        private TipViewHolder(View itemView) {
            super(itemView);
            tipText = (TextView) itemView.findViewById(R.id.ttTipMessage);
        }
    }
}
