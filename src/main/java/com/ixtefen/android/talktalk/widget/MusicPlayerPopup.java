/*
 * Bottom popup that lists the device's MP3 tracks and drives playback through a
 * StreamControlListener, which does the actual playing; this class keeps play order, selection and
 * a wall-clock estimate of the play position. A row click builds playOrder, a list of song indices
 * starting at the clicked song, and asks the listener to play or stop. startPlayback, playNext,
 * updateProgress, stopAndRemember and reloadCurrent are called from outside as playback events
 * arrive. songs, playOrder and orderIndex are shared with the adapter, which highlights the row at
 * playOrder.get(orderIndex); view changes from these entry points are posted to the UI thread
 * through bolts Task.
 */
package com.ixtefen.android.talktalk.widget;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixtefen.android.talktalk.plugin.R;
import com.ixtefen.android.talktalk.plugin.storage.AppConfig;
import com.ixtefen.android.talktalk.plugin.util.DisplayMetricsUtil;
import com.ixtefen.android.talktalk.plugin.util.TimeUtils;
import com.ixtefen.android.talktalk.plugin.util.UiUtils;
import bolts.Continuation;
import bolts.Task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

public class MusicPlayerPopup extends PopupWindow {

  private List<SongInfo> songs = new ArrayList<>();
  /**
   * Song indices in play order; after buildPlayOrder its first entry is the song that was chosen.
   */
  private LinkedList<Integer> playOrder = new LinkedList<>();

  private Context context;
  private ViewGroup contentView;
  private TextView emptyText;
  private RecyclerView songList;
  private SongListAdapter songAdapter;
  private RelativeLayout controlBar;
  private ImageView pauseButton;
  private SeekBar seekBar;
  private TextView durationText;
  private ImageView playModeButton;
  private SpannableStringBuilder nowPlayingLabel;

  private boolean playing = false;
  private boolean paused;
  // 0: play in list order, 1: shuffle
  private int playMode = 0;
  /**
   * Index into playOrder of the current song; -1 until a song is first chosen, which the adapter
   * checks before highlighting.
   */
  private int orderIndex = -1;
  /**
   * position is elapsed playback in ms, and startTime is set to now minus position so that now
   * minus startTime gives the elapsed time; resuming at 30000 ms puts startTime 30 s in the past.
   */
  private long position;
  private long startTime;
  // position to restore on the next playback start, -1 if none
  private long pendingPosition = -1;

  private SongInfo currentSong;
  private MobileStreamLayout.StreamControlListener listener;

  MusicPlayerPopup(Context context) {
    super(context);
    this.context = context;

    setTouchInterceptor(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View view, MotionEvent motionEvent) {
        // Touches outside close the popup and are consumed so they do not reach the views beneath.
        if (motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE) {
          MusicPlayerPopup.this.dismiss();
          return true;
        }

        return false;
      }
    });
    setBackgroundDrawable(
        ContextCompat.getDrawable(context, R.color.transparent));

    setOutsideTouchable(true);
    setFocusable(true);

    contentView = (ViewGroup) LayoutInflater.from(context)
        .inflate(R.layout.layout_dj_music_list, null);
    setContentView(contentView);
    // Full screen width and half the screen height, anchored to the bottom in show.
    setWidth(DisplayMetricsUtil.getScreenWidth());
    setHeight(DisplayMetricsUtil.getScreenHeight() / 2);

    emptyText = (TextView) contentView.findViewById(R.id.tt_no_songs);
    songList = (RecyclerView) contentView.findViewById(R.id.tt_song_list);
    songList.setLayoutManager(new LinearLayoutManager(context));
    songAdapter = new SongListAdapter();
    songList.setAdapter(songAdapter);
    songList.addItemDecoration(new BottomDividerDecoration(
        DisplayMetricsUtil.dpToPx(10),
        ContextCompat.getColor(context, R.color.confirm_gift_divider),
        DisplayMetricsUtil.dpToPx(1)));

    controlBar = (RelativeLayout) contentView.findViewById(R.id.tt_song_control);
    pauseButton = (ImageView) contentView.findViewById(R.id.tt_control_pause);
    seekBar = (SeekBar) contentView.findViewById(R.id.tt_control_seek_bar);
    durationText = (TextView) contentView.findViewById(R.id.tt_control_duration);
    playModeButton = (ImageView) contentView.findViewById(R.id.tt_play_mode);

    playModeButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (playMode == 0) {
          playMode = 1;
          playModeButton.setImageResource(R.drawable.music_ic_random);
        } else {
          playMode = 0;
          playModeButton.setImageResource(R.drawable.music_ic_loop);
        }

        // Rebuilding from the current song keeps it at the head of the new order, and
        // buildPlayOrder resets orderIndex to 0.
        if (playing) {
          buildPlayOrder(playOrder.get(orderIndex));
        }
      }
    });

    seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags are handled, so setProgress calls from updateProgress and startPlayback
        // do not feed back into a seek.
        if (fromUser) {
          // Maps the bar to milliseconds and the listener value to per-mille: with max 100,
          // progress 25 and a 200000 ms song, position is 50000 and the listener receives 250.
          position = progress * currentSong.durationMs / seekBar.getMax();
          startTime = System.currentTimeMillis() - position;
          listener.onMusicSeek(progress * 1000 / seekBar.getMax());
          durationText.setText(TimeUtils.formatMinutesSeconds(position) + '/' + currentSong.durationText);
        }
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {

      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {

      }
    });

    pauseButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (MusicPlayerPopup.this.listener != null) {
          paused = !paused;
          if (paused) {
            pauseButton.setImageResource(R.drawable.misic_ic_play);
            MusicPlayerPopup.this.listener.onMusicPause();
          } else {
            pauseButton.setImageResource(R.drawable.misic_ic_pause);
            MusicPlayerPopup.this.listener.onMusicResume();

            // Rebasing startTime on resume keeps the clock from counting the paused interval,
            // since updateProgress leaves position unchanged while paused.
            startTime = System.currentTimeMillis() - position;
          }
        }
      }
    });
  }

  void setListener(MobileStreamLayout.StreamControlListener listener) {
    this.listener = listener;
  }

  void show(View parent) {
    // Songs load only while the list is empty, so an empty library is queried again on every show.
    if (songs.size() == 0) {
      loadSongs();
    }

    showAtLocation(parent, Gravity.BOTTOM, 0, 0);

    // Built once: a one-character text whose character is covered by a 15 dp playing icon, which
    // bindSong uses as the number of the current row.
    if (nowPlayingLabel == null) {
      Drawable drawable =
          ContextCompat.getDrawable(context, R.drawable.more_ic_music_playing);
      drawable.setBounds(
          0, 0, DisplayMetricsUtil.dpToPx(15), DisplayMetricsUtil.dpToPx(15));
      nowPlayingLabel = new SpannableStringBuilder("a");
      nowPlayingLabel.setSpan(new ImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
  }

  private View.OnClickListener songClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View view) {
      if (listener != null && view.getTag() instanceof Integer) {
        // The tag is the adapter position set in bindSong.
        int position = (int) view.getTag();

        buildPlayOrder(position);

        // With no current song, the clicked song, now at the head of playOrder, is played
        // directly.
        if (currentSong == null) {
          int songIndex = playOrder.get(orderIndex);
          currentSong = songs.get(songIndex);

          listener.onMusicPlay(currentSong.path);
        } else {
          // Otherwise the current song is stopped and orderIndex points at the last entry, so a
          // following playNext wraps (size - 1 + 1) % size to 0, the clicked song.
          orderIndex = playOrder.size() - 1;
          listener.onMusicStop();
        }
      }
    }
  };

  /**
   * Expects currentSong and orderIndex to be already set by a click or playNext.
   */
  void startPlayback() {
    Task.call(new Callable<Void>() {
      @Override
      public Void call() {
        songAdapter.notifyItemChanged(playOrder.get(orderIndex));
        controlBar.setVisibility(View.VISIBLE);
        // A position saved by stopAndRemember is restored instead of starting from zero: 90000 ms
        // pending in a 180000 ms song seeks the listener to 500 per mille and the bar to 50.
        if (pendingPosition != -1) {
          position = pendingPosition;
          listener.onMusicSeek((int) (pendingPosition * 1000 / currentSong.durationMs));
          startTime = System.currentTimeMillis() - pendingPosition;
          pendingPosition = -1;

          // Sends pause again so a song that was paused when remembered stays paused after the
          // restart.
          if (paused) {
            listener.onMusicPause();
          }
          pauseButton.setImageResource(paused
              ? R.drawable.misic_ic_play
              : R.drawable.misic_ic_pause);
          seekBar.setProgress((int) (position * 100 / currentSong.durationMs));
          durationText.setText(TimeUtils.formatMinutesSeconds(position) + '/' + currentSong.durationText);
        } else {
          // Fresh start: reset the clock and both controls to zero, and show the pause icon.
          position = 0;
          playing = true;
          paused = false;
          startTime = System.currentTimeMillis();

          pauseButton.setImageResource(R.drawable.misic_ic_pause);
          seekBar.setProgress(0);
          durationText.setText(TimeUtils.formatMinutesSeconds(0L) + '/' + currentSong.durationText);
        }
        return null;
      }
    }, Task.UI_THREAD_EXECUTOR);
  }

  void playNext() {
    // The previous row is refreshed so its highlight goes away; its index is copied into a final
    // local for the callable.
    if (currentSong != null) {
      final int index = currentSong.index;
      Task.call(new Callable<Void>() {
        @Override
        public Void call() {
          songAdapter.notifyItemChanged(index);
          return null;
        }
      }, Task.UI_THREAD_EXECUTOR);
    }
    // Wraps to the start of playOrder after the last entry; playOrder must not be empty, since a
    // size of zero makes the modulo throw ArithmeticException.
    orderIndex = (orderIndex + 1) % playOrder.size();
    int songIndex = playOrder.get(orderIndex);
    currentSong = songs.get(songIndex);

    listener.onMusicPlay(currentSong.path);
  }

  void showPlayError() {
    UiUtils.showSnackbarResId(contentView, R.string.tt_cannot_play_next_song);
  }

  void updateProgress() {
    // The bar is left as is while stopped or paused, which also keeps position fixed for the
    // resume rebasing.
    if (!playing || paused || currentSong == null) {
      return;
    }

    position = System.currentTimeMillis() - startTime;
    // Clamped to the song length so the bar never passes 100; 10000 ms into a 200000 ms song gives
    // progress 5.
    position = Math.min(position, currentSong.durationMs);
    Task.call(new Callable<Void>() {
      @Override
      public Void call() {
        seekBar.setProgress((int) (position * 100 / currentSong.durationMs));
        durationText.setText(TimeUtils.formatMinutesSeconds(position) + '/' + currentSong.durationText);
        return null;
      }
    }, Task.UI_THREAD_EXECUTOR);
  }

  void stopAndRemember() {
    dismiss();

    if (playing && currentSong != null) {
      // Saved only while playing, so startPlayback restores it on the next start.
      pendingPosition = position;
    }
  }

  void reloadCurrent() {
    if (playing && currentSong != null && listener != null) {
      listener.onMusicPlay(currentSong.path);
    }
  }

  private void loadSongs() {
    // Three chained stages: a background query for MP3 tracks sorted by title, a UI-thread swap of
    // the song list, then a background count of all music MIME types passed to onSongStats.
    Task.callInBackground(new Callable<ArrayList<SongInfo>>() {
      @Override
      public ArrayList<SongInfo> call() {
        ArrayList<SongInfo> songs = new ArrayList<>();
        Cursor cursor =
            context.getContentResolver()
                .query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DURATION},
                    MediaStore.Audio.Media.MIME_TYPE + "=?",
                    new String[]{MimeTypeMap.getSingleton().getMimeTypeFromExtension("mp3")},
                    MediaStore.Audio.Media.TITLE + " ASC");

        // moveToFirst guarantees a first row, so the loop reads before it advances; indices follow
        // title order starting at 0.
        if (cursor != null && cursor.moveToFirst()) {
          int nameColumn = cursor.getColumnIndex(MediaStore.Audio.Media.TITLE);
          int pathColumn = cursor.getColumnIndex(MediaStore.Audio.Media.DATA);
          int durationColumn = cursor.getColumnIndex(MediaStore.Audio.Media.DURATION);
          int index = 0;
          while (true) {
            String name = cursor.getString(nameColumn);
            String path = cursor.getString(pathColumn);
            long duration = cursor.getLong(durationColumn);
            songs.add(new SongInfo(name, duration, path, index++));
            if (!cursor.moveToNext()) {
              break;
            }
          }
          cursor.close();
        }
        return songs;
      }
    }).continueWith(new Continuation<ArrayList<SongInfo>, Integer>() {
      @Override
      public Integer then(Task<ArrayList<SongInfo>> task) {
        // songs is replaced in full on the UI thread, where the adapter reads it, and the returned
        // count feeds the next stage.
        if (task.getResult() != null) {
          songs.clear();
          songs.addAll(task.getResult());
          songAdapter.notifyDataSetChanged();
          if (songs.size() > 0) {
            emptyText.setVisibility(View.GONE);
            songList.setVisibility(View.VISIBLE);
          } else {
            emptyText.setVisibility(View.VISIBLE);
            songList.setVisibility(View.GONE);
          }

          return songs.size();
        }
        return 0;
      }
    }, Task.UI_THREAD_EXECUTOR).continueWith(new Continuation<Integer, Void>() {
      @Override
      public Void then(Task<Integer> task) {
        ContentResolver cr = context.getContentResolver();

        final Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        final String[] selection = {MediaStore.Audio.Media.MIME_TYPE};
        final String where = MediaStore.Audio.Media.IS_MUSIC + "!=0";
        final String mp3Type = MimeTypeMap.getSingleton().getMimeTypeFromExtension("mp3");
        final String aacType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("aac");
        final String flacType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("flac");
        final String wmaType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("wma");
        Cursor cursor = cr.query(uri, selection, where, null, null);

        if (cursor != null && cursor.moveToFirst() && listener != null) {
          int mimeTypeColumn = cursor.getColumnIndex(MediaStore.Audio.Media.MIME_TYPE);
          int mp3Count = 0;
          int aacCount = 0;
          int flacCount = 0;
          int wmaCount = 0;
          int notSupportCount = 0;
          do {
            String mimeType = cursor.getString(mimeTypeColumn);
            if (mimeType != null) {
              // Each type matches either the MIME type MimeTypeMap reports for the extension or
              // the bare extension text; rows with a null type fall in no bucket but still count
              // in cursor.getCount().
              if (mimeType.equals(mp3Type) || mimeType.equals("mp3")) {
                mp3Count++;
              } else if (mimeType.equals(aacType) || mimeType.equals("aac")) {
                aacCount++;
              } else if (mimeType.equals(flacType) || mimeType.equals("flac")) {
                flacCount++;
              } else if (mimeType.equals(wmaType) || mimeType.equals("wma")) {
                wmaCount++;
              } else {
                notSupportCount++;
              }
            }
          } while (cursor.moveToNext());
          // The first value is the MP3 count shown in the list, or 0 when the previous stage
          // yielded none.
          listener.onSongStats(task.getResult() == null ? 0 : task.getResult(), mp3Count, aacCount, flacCount, wmaCount, notSupportCount, cursor.getCount());
          cursor.close();
        }
        return null;
      }
    }, Task.BACKGROUND_EXECUTOR);
  }

  /**
   * Loop mode rotates the list to start at index, so index 2 of 5 songs gives [2, 3, 4, 0, 1];
   * shuffle mode shuffles all other indices and puts index first, e.g. [2, 4, 0, 3, 1].
   */
  private void buildPlayOrder(int index) {
    playOrder.clear();

    if (playMode == 0) {
      for (int i = index; i < songs.size(); i++) {
        playOrder.add(i);
      }
      for (int i = 0; i < index; i++) {
        playOrder.add(i);
      }
    } else {
      for (int i = 0; i < songs.size(); i++) {
        if (i != index) {
          playOrder.add(i);
        }
      }
      Collections.shuffle(playOrder);
      playOrder.addFirst(index);
    }
    // The chosen song is at the head of playOrder in both modes, so orderIndex restarts at 0.
    orderIndex = 0;
  }

  /**
   * Display strings are computed once per track: durationText via TimeUtils, indexText "1." for
   * index 0, and upperTitle for the playing row.
   */
  private static class SongInfo {

    String title;
    String displayTitle;
    String upperTitle;
    String durationText;
    String indexText;
    long durationMs;
    String path;
    int index;

    SongInfo(String title, long durationMs, String path, int index) {
      this.title = title;
      this.durationMs = durationMs;
      this.path = path;
      this.index = index;
      this.durationText = TimeUtils.formatMinutesSeconds(durationMs);
      this.indexText = String.format(Locale.ENGLISH, "%d.", index + 1);
      this.displayTitle = title;
      this.upperTitle = title.toUpperCase(AppConfig.emptyLocale);
    }
  }

  private class SongListAdapter extends RecyclerView.Adapter<SongListAdapter.SongViewHolder> {

    @Override
    public SongViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return createSongHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(SongViewHolder holder, int position) {
      bindSong(holder, position);
    }

    @Override
    public int getItemCount() {
      return songs.size();
    }

    public SongViewHolder createSongHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.layout_song_item, parent, false);
      return new SongViewHolder(view);
    }

    public void bindSong(SongViewHolder holder, int position) {
      SongInfo info = songs.get(position);
      holder.songNumber.setText(String.format(Locale.ENGLISH, "%d.", position + 1));
      holder.songTitle.setText(info.title);
      holder.songDuration.setText(info.durationText);

      // The position tag is read back by songClickListener.
      holder.songLayout.setTag(position);
      holder.songLayout.setOnClickListener(songClickListener);

      // Rows keep the plain number and title set above until a song has been chosen; both branches
      // set text appearance and title because holders are recycled and may carry the playing style
      // from another row.
      if (orderIndex != -1) {
        if (playing && currentSong != null && position == playOrder.get(orderIndex)) {
          holder.songNumber.setText(nowPlayingLabel);
          holder.songTitle.setTextAppearance(context, R.style.TextLabel_djstreamsongplaying);
          holder.songTitle.setText(currentSong.upperTitle);
        } else {
          holder.songNumber.setText(String.valueOf(info.indexText));
          holder.songTitle.setTextAppearance(context, R.style.TextLabel_djstreamsong);
          holder.songTitle.setText(info.displayTitle);
        }
      }
    }

    class SongViewHolder extends RecyclerView.ViewHolder {

      View songLayout;
      TextView songNumber;
      TextView songTitle;
      TextView songDuration;

      SongViewHolder(View itemView) {
        super(itemView);

        songLayout = itemView.findViewById(R.id.tt_song_layout);
        songNumber = (TextView) itemView.findViewById(R.id.tt_id);
        songTitle = (TextView) itemView.findViewById(R.id.tt_title);
        songDuration = (TextView) itemView.findViewById(R.id.tt_duration);
      }
    }
  }
}
