/*
 * Runs the cover-photo crop screen on top of CoverCropActivity, using the AndroidAnnotations
 * view-change API to bind views and read extras. During onCreate it copies the source and output
 * image paths from the launching intent, lets the base class create itself, and then sets the
 * layout. Each setContentView overload notifies onViewChanged, which binds the progress bar, crop
 * view and button container, wires the save and cancel clicks, and calls configureCropView. The
 * nested builder writes the same two extra keys that readExtras looks up.
 */
package com.ixtefen.android.talktalk.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixtefen.android.beetalklive.R;
import com.ixtefen.android.ui.widget.CompatLoadingProgressBar;
import com.ixtefen.cropimage.library.CropImageView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CropCoverPhotoActivity_
  extends CoverCropActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Collects the listeners registered while it is the current notifier, which is only the window
   * between the two replaceNotifier calls in onCreate.
   */
  private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle paramBundle)
  {
    // Swap in this activity's notifier while the base class is created, then restore the previous one.
    OnViewChangedNotifier localViewInjector = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
    // Must run inside the swap so that registerOnViewChangedListener lands on viewInjector. It
    // also reads the extras here, so both paths are set before the base onCreate runs.
    initialize(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localViewInjector);
    // Runs after the previous notifier is restored; the override below fires onViewChanged, so
    // views are bound only once the layout exists.
    setContentView(R.layout.activity_crop_cover_photo);
  }

  private void initialize(Bundle paramBundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    readExtras();
  }

  @Override
  public void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    this.viewInjector.notifyViewChanged((HasViews) this);
  }

  @Override
  public void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
  {
    super.setContentView(paramView, paramLayoutParams);
    this.viewInjector.notifyViewChanged((HasViews) this);
  }

  @Override
  public void setContentView(View paramView)
  {
    super.setContentView(paramView);
    this.viewInjector.notifyViewChanged((HasViews) this);
  }

  @Override
  public <T extends View> T internalFindViewById(int id)
  {
    // Unchecked cast whose type comes from the call site: a wrong view class for an id throws
    // ClassCastException there, and a missing id yields null.
    return ((T) findViewById(id));
  }

  public static CropCoverPhotoIntentBuilder intent(Context paramContext)
  {
    return new CropCoverPhotoIntentBuilder(paramContext);
  }

  public static CropCoverPhotoIntentBuilder intentBuilder(Context paramContext)
  {
    return new CropCoverPhotoIntentBuilder(paramContext);
  }

  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // On platforms below API 5 the back key does not call onBackPressed by itself.
    if ((Build.VERSION.SDK_INT < 5) && (paramInt == 4) && (paramKeyEvent.getRepeatCount() == 0))
      onBackPressed();
    return super.onKeyDown(paramInt, paramKeyEvent);
  }

  @Override
  public void onViewChanged(HasViews paramViewFinder)
  {
    // A view absent from the layout leaves its field null, because casting null does not throw.
    this.loadingBar = ((CompatLoadingProgressBar)paramViewFinder.internalFindViewById(R.id.ttProgressBar));
    this.cropImageView = ((CropImageView)paramViewFinder.internalFindViewById(R.id.ttCropImage));
    this.imageContainer = ((LinearLayout)paramViewFinder.internalFindViewById(R.id.ttButtonLayout));
    View localView1 = paramViewFinder.internalFindViewById(R.id.ttSaveButton);
    if (localView1 != null)
      localView1.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View paramView)
        {
          CropCoverPhotoActivity_.this.startCrop();
        }
      });
    View localView2 = paramViewFinder.internalFindViewById(R.id.ttCancelButton);
    if (localView2 != null)
      localView2.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View paramView)
        {
          CropCoverPhotoActivity_.this.cancelCrop();
        }
      });
    // Called last, so configureCropView sees every field assigned above.
    configureCropView();
  }

  private void readExtras()
  {
    Bundle localBundle = getIntent().getExtras();
    // getExtras is null when the intent has no extras. Each key is optional, and a missing key
    // leaves the field as it was.
    if (localBundle != null)
    {
      if (localBundle.containsKey("imagePath"))
        this.sourcePath = localBundle.getString("imagePath");
      if (localBundle.containsKey("outputImagePath"))
        this.targetPath = localBundle.getString("outputImagePath");
    }
  }

  @Override
  public void setIntent(Intent paramIntent)
  {
    super.setIntent(paramIntent);
    // Re-reads the extras, so a replacement intent updates only the paths it carries.
    readExtras();
  }

  public static class CropCoverPhotoIntentBuilder extends ActivityIntentBuilder<CropCoverPhotoIntentBuilder>
  {
    private Fragment fragment;

    private android.support.v4.app.Fragment supportFragment;

    public CropCoverPhotoIntentBuilder(Context paramContext)
    {
      super(paramContext, CropCoverPhotoActivity_.class);
    }

    @Override
    public PostActivityStarter startForResult(int paramInt)
    {
      // Picks the launcher in this order: support fragment, framework fragment, activity context,
      // then a plain start. Only the plain start drops the request code, so no result comes back
      // on that path.
      if (this.supportFragment != null)
        this.supportFragment.startActivityForResult(this.intent, paramInt);
      else if (this.fragment != null)
        this.fragment.startActivityForResult(this.intent, paramInt, this.lastOptions);
      else if ((this.context instanceof Activity))
        ((Activity)this.context).startActivityForResult(this.intent, paramInt, this.lastOptions);
      else
        this.context.startActivity(this.intent, this.lastOptions);
      return new PostActivityStarter(this.context);
    }

    public CropCoverPhotoIntentBuilder setImagePath(String paramString)
    {
      // Stored under imagePath. For example, setImagePath("/a.jpg") gives sourcePath "/a.jpg" once
      // readExtras runs.
      return super.extra("imagePath", paramString);
    }

    public CropCoverPhotoIntentBuilder setOutputImagePath(String paramString)
    {
      // Stored under outputImagePath, which readExtras copies into targetPath.
      return super.extra("outputImagePath", paramString);
    }
  }
}
