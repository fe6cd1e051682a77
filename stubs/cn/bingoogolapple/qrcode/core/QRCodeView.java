// Stand-in for BGAQRCode (cn.bingoogolapple:bga-qrcode-core), not served on Maven Central: a camera
// preview (android.hardware.Camera on a SurfaceView) with a scan frame. While spotting, preview
// frames are handed to processData on a worker thread and a found text goes to the Delegate. When
// the device has no camera or it cannot be opened, the Delegate hears onScanQRCodeOpenCameraError.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class QRCodeView extends FrameLayout implements SurfaceHolder.Callback, Camera.PreviewCallback {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    protected final ExecutorService worker = Executors.newSingleThreadExecutor();
    protected Delegate delegate;
    private final SurfaceView surfaceView;
    private final ScanBoxView scanBox;
    private Camera camera;
    private boolean surfaceReady;
    private boolean spotting;
    private boolean decoding;
    private Boolean lastDark;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The frame is a fixed white square, 65% of the shorter side, over a dimmed preview, and
        // the layout's AttributeSet is not read for it; BGAQRCode's scan box instead takes its
        // size, colours and corners from its qrcv_ layout attributes.
        scanBox = new ScanBoxView(context);
        scanBox.setVisibility(GONE);
        addView(scanBox, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /** Opens the back camera and starts the preview, without recognising yet. */
    public void startCamera() {
        if (camera != null) return;
        try {
            int count = Camera.getNumberOfCameras();
            if (count == 0) throw new RuntimeException("no camera");
            int id = 0;
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < count; i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    id = i;
                    break;
                }
            }
            camera = Camera.open(id);
            camera.setDisplayOrientation(90);
            if (surfaceReady) startPreview();
        } catch (Exception e) {
            camera = null;
            if (delegate != null) delegate.onScanQRCodeOpenCameraError();
        }
    }

    /** Shows the scan frame and starts recognising preview frames. */
    public void startSpotAndShowRect() {
        scanBox.setVisibility(VISIBLE);
        spotting = true;
        requestFrame();
    }

    public void stopSpot() {
        spotting = false;
    }

    /** Stops recognising, hides the frame and closes the camera. */
    public void stopCamera() {
        stopSpot();
        scanBox.setVisibility(GONE);
        if (camera != null) {
            try {
                camera.setOneShotPreviewCallback(null);
                camera.stopPreview();
            } catch (RuntimeException ignored) {
            }
            camera.release();
            camera = null;
        }
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
        worker.shutdownNow();
    }

    /** Recognises the code in a picture file; the result (null if none) goes to onScanQRCodeSuccess. */
    public abstract void decodeQRCode(String picturePath);

    /** Recognises the code in one NV21 preview frame; null if none. Runs on the worker thread. */
    protected abstract String processData(byte[] data, int width, int height);

    private void startPreview() {
        try {
            camera.setPreviewDisplay(surfaceView.getHolder());
            camera.startPreview();
            requestFrame();
        } catch (Exception e) {
            stopCamera();
            if (delegate != null) delegate.onScanQRCodeOpenCameraError();
        }
    }

    private void requestFrame() {
        if (camera != null && spotting && surfaceReady && !decoding) {
            try {
                camera.setOneShotPreviewCallback(this);
            } catch (RuntimeException ignored) {
            }
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera cam) {
        if (!spotting || camera == null || data == null) return;
        Camera.Size size;
        try {
            size = cam.getParameters().getPreviewSize();
        } catch (RuntimeException e) {
            return;
        }
        final int width = size.width;
        final int height = size.height;
        reportBrightness(data, width, height);
        decoding = true;
        worker.execute(new Runnable() {
            @Override
            public void run() {
                final String result = processData(data, width, height);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        decoding = false;
                        if (!spotting) return;
                        if (result != null && !result.isEmpty()) {
                            spotting = false;
                            if (delegate != null) delegate.onScanQRCodeSuccess(result);
                        } else {
                            requestFrame();
                        }
                    }
                });
            }
        });
    }

    private void reportBrightness(byte[] data, int width, int height) {
        long sum = 0;
        int samples = 0;
        int pixels = width * height;
        for (int i = 0; i < pixels && i < data.length; i += 10) {
            sum += data[i] & 0xFF;
            samples++;
        }
        if (samples == 0) return;
        boolean dark = sum / samples < 60;
        if (lastDark == null || lastDark != dark) {
            lastDark = dark;
            if (delegate != null) delegate.onCameraAmbientBrightnessChanged(dark);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (camera != null) startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (camera != null) {
            try {
                camera.stopPreview();
            } catch (RuntimeException ignored) {
            }
        }
    }

    /** The square scan frame drawn over the preview. */
    private static class ScanBoxView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        ScanBoxView(Context context) {
            super(context);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
            paint.setColor(Color.WHITE);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float side = Math.min(getWidth(), getHeight()) * 0.65f;
            float left = (getWidth() - side) / 2;
            float top = (getHeight() - side) / 2;
            canvas.drawColor(Color.argb(0x44, 0, 0, 0));
            canvas.drawRect(left, top, left + side, top + side, paint);
        }
    }
}
