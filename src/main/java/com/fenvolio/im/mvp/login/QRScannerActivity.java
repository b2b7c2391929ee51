/*
 * Scans QR codes from the camera preview. When the preview surface is created, the activity opens
 * the default camera and registers itself for preview frames. onPreviewFrame decodes each frame
 * with ZXing, and every new text goes through onScanned to the presenter's submitFeedback. The
 * scanned flag ends decoding for good once a text starting with "aixueticket" arrives, while
 * lastText keeps one code in view from being sent on every frame. The camera is released when the
 * surface is destroyed or when opening it fails.
 */
package com.fenvolio.im.mvp.login;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.superclass.SuperBaseActivity;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.mvp.login.contract.YanguanContract;
import com.fenvolio.im.mvp.login.presenter.TicketLoginPresenter;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * Logs in by scanning a login QR code with the camera: each code read is handed to the ticket
 * login (with the "from" extra, where the user came from) until a login code is read.
 */
public class QRScannerActivity extends SuperBaseActivity implements YanguanContract.View2<TicketLoginPresenter>,
        SurfaceHolder.Callback, Camera.PreviewCallback {

    private TicketLoginPresenter presenter;
    /**
     * Null until surfaceCreated opens it, and set back to null by releaseCamera.
     */
    private Camera camera;
    /**
     * Once true, onPreviewFrame returns at once, so later frames are never decoded; nothing in
     * this class sets it back to false.
     */
    private boolean scanned;
    /**
     * The text sent most recently; a frame that decodes to the same text is dropped, so holding
     * the camera over one code sends it once.
     */
    private String lastText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mvp_activity_qr_scanner);
        initView();
        // The presenter is set inside onCreate, before the preview surface can be created and
        // deliver frames, so onScanned always has one.
        setPresenter(new TicketLoginPresenter(this));
    }

    @Override
    public void initView() {
        SurfaceView preview = findViewById(R.id.sv_qr_preview);
        // Registering this activity as the holder's callback is what starts the camera, through
        // surfaceCreated.
        preview.getHolder().addCallback(this);
    }

    @Override
    public void setPresenter(TicketLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void refreshOnResume() {
    }

    /**
     * Reads a QR code from a camera preview frame (NV21: its first width * height bytes are the
     * brightness); null when the frame holds none.
     */
    public static String decode(byte[] frame, int width, int height) {
        try {
            // The crop rectangle covers the whole frame, from left 0 and top 0, and the image is
            // not mirrored.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(frame, width, height, 0, 0, width, height, false);
            Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A code was read: log in with it.
     */
    void onScanned(String text) {
        // The extra may be of any type, so it is turned into a string; with no extras or no "from"
        // entry, the presenter gets null.
        Object from = getIntent().getExtras() == null ? null : getIntent().getExtras().get("from");
        presenter.submitFeedback(text, from == null ? null : String.valueOf(from));
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        if (scanned) {
            return;
        }
        // The size is read from the camera for each frame, so the decode always gets the preview's
        // current width and height.
        Camera.Size size = cam.getParameters().getPreviewSize();
        String text = decode(data, size.width, size.height);
        // Example: frames that decode to A, A, B send A once and then B. A null result leaves
        // lastText unchanged, so A, null, A sends A only once.
        if (text != null && !text.equals(lastText)) {
            lastText = text;
            // The flag is set before onScanned, so a text starting with "aixueticket" is sent and
            // decoding then stops; any other text is sent and scanning goes on.
            scanned = text.startsWith("aixueticket");
            onScanned(text);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Camera.open() with no argument gives null when there is no back-facing camera, and
            // setPreviewDisplay then throws into the catch below.
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            ToastUtils2.showShortToastResource(this, R.string.mvp_qr_no_camera);
            // Whatever was opened before the failure is released, so this screen does not keep
            // holding the camera.
            releaseCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // A later surface opens the camera again through surfaceCreated; scanned and lastText keep
        // their values across this.
        releaseCamera();
    }

    private void releaseCamera() {
        if (camera != null) {
            // The callback is cleared before stopping, so no frame reaches onPreviewFrame while
            // the camera is being released.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            // Nulling the field makes a second call, such as surfaceDestroyed after a failed open,
            // do nothing.
            camera = null;
        }
    }
}
