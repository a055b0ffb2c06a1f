/*
 * Shows the Facebook share dialog for a link passed as the param_url extra, and finishes with a
 * result once the SDK reports the outcome. The SDK's reply arrives through onActivityResult and
 * goes into the CallbackManager, which calls one of the three callbacks. Each callback sets
 * shareHandled, so the dialog is not shown again.
 */
package com.ixtefen.android.talktalk.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

public class FacebookSharingCompatActivity extends android.support.v7.app.AppCompatActivity
  implements FacebookCallback<Sharer.Result>
{
  private CallbackManager callbackManager;
  private boolean shareHandled = false;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    this.callbackManager = CallbackManager.Factory.create();
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    // onResume runs again after the dialog returns. Android calls onActivityResult first, so the
    // flag is already set by then and the dialog does not reopen.
    if (!this.shareHandled)
    {
      Uri localUri = (Uri)getIntent().getParcelableExtra("param_url");
      ShareLinkContent linkContent = new ShareLinkContent.Builder().setContentUrl(localUri).build();
      ShareDialog shareDialog = new ShareDialog(this);
      shareDialog.registerCallback(this.callbackManager, this);
      shareDialog.show(linkContent);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    this.callbackManager.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onSuccess(Sharer.Result result)
  {
    this.shareHandled = true;
    // -1 is RESULT_OK; the cancel and error paths both report 0, which is RESULT_CANCELED.
    setResult(-1);
    finish();
  }

  @Override
  public void onCancel()
  {
    this.shareHandled = true;
    setResult(0);
    finish();
  }

  @Override
  public void onError(FacebookException error)
  {
    this.shareHandled = true;
    setResult(0);
    finish();
  }
}
