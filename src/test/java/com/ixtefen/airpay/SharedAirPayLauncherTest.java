/*
 * Checks how the shared payment launcher answers a payment URL depending on which wallet package
 * is installed and how it is signed, and how a returned order result is read. Each test installs
 * packages into Robolectric's package manager and then calls start. The launcher answers with an
 * integer code, and no activity may be started when it refuses.
 */
package com.ixtefen.airpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.util.Pair;

import org.robolectric.RuntimeEnvironment;

import com.ixtefen.airpay.payment.AirPayLinks;
import com.ixtefen.airpay.payment.UniqueId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SharedAirPayLauncherTest {
    private static final String TH_URL = "https://pay.wallet-th.example/order?id=1";
    private static final String VN_URL = "https://pay.wallet-vn.example/order?id=1";

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Every call uses request id 7, which is the id the order-result test puts into its reply
     * intent.
     */
    private int start(String url) {
        return SharedAirPayLauncher.getInstance().startPayment(app, url, "com.example.Callback", new UniqueId(7), null);
    }

    /** Installs a package as a device would, signed with this test's own made-up certificate. */
    private void install(String packageName, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        info.signatures = new Signature[] {new Signature("0123456789abcdef")};
        // Every package installed here carries the same single signature, so each test reaches the
        // launcher's signature check with that certificate.
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void missingAppAnswers100() {
        // With nothing installed the answer is 100.
        assertEquals(100, start(TH_URL));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void untrustedSignatureAnswers103BeforeTheVersionIsLookedAt() {
        install("com.beeasy.airpay.internal", 1);

        // A version code of 1 still gives 103 rather than a version answer, because the signature
        // is rejected first.
        assertEquals(103, start(TH_URL));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void vietnamUrlLooksForTheTopPayApp() {
        install("com.beeasy.toppay.internal", 200);

        // Only the top-pay package is installed, so the VN URL finds it and fails on its signature
        // (103), while the TH URL finds no app (100).
        assertEquals(103, start(VN_URL));
        assertEquals(100, start(TH_URL));
    }

    @Test
    public void orderResultIsReadOnlyForTheSameRequestWithAStatus() {
        Intent back = new Intent().putExtra("airpay_request", 7)
                .putExtra("order_staus", 3).putExtra("air_pay_merchant_order_id", "ord-1");

        Pair<String, Integer> result = AirPayLinks.parseOrderResult(back, new UniqueId(7));
        assertEquals("ord-1", result.first);
        assertEquals(Integer.valueOf(3), result.second);

        // A different request id (8), or a reply without the order status, both give null, so
        // callers must handle a null result.
        assertNull(AirPayLinks.parseOrderResult(back, new UniqueId(8)));
        assertNull(AirPayLinks.parseOrderResult(new Intent().putExtra("airpay_request", 7), new UniqueId(7)));
    }
}
