package com.ixtefen.android.talktalk.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

public class FacebookSharingCompatActivity extends android.support.v7.app.c_2
  implements FacebookCallback<com.facebook.e.b_2.a_2>
{
  private CallbackManager callbackManager;
  /**
   * Stays false until a callback has run, so onResume opens the share dialog again each time the
   * activity comes back before a result arrives.
   */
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
    if (!this.shareHandled)
    {
      // The link is read from the param_url extra on every resume, not just once.
      Uri localUri = (Uri)getIntent().getParcelableExtra("param_url");
      com.facebook.e.b.c_2 linkContent = new com.facebook.e.b.c_2.a_2().a(localUri).a();
      com.facebook.e.c.a_2 shareDialog = new com.facebook.e.c.a_2(this);
      shareDialog.a(this.callbackManager, this);
      shareDialog.a(linkContent);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // The activity result must be passed on, or the share callbacks below never fire.
    this.callbackManager.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onSuccess(com.facebook.e.b_2.a_2 result)
  {
    this.shareHandled = true;
    // -1 is RESULT_OK; cancel and error both report 0, which is RESULT_CANCELED.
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
