/*
 * Fetches and decodes an image off the calling path and sets it on an ImageView, using the view's
 * content description as a marker of the URL the view should show. The stream is opened and
 * decoded inside a deferred Observable, and the success callback compares the marker again, so a
 * result for an older URL is dropped.
 */
package cn.sylarel.xinangou.lib.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.orhanobut.logger.Logger;

import java.io.InputStream;
import java.net.URL;

import cn.sylarel.xinangou.lib.base.http.SchedulersCompat;
import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

/**
 * Loads an image from a web, file or content URL into the view; the view keeps the URL it shows
 * as its content description. An empty URL clears the view.
 */
public class ImageHelper {

    public static void loadImage(final Context context, final String url, final ImageView imageView) {
        // Written before any loading starts, so a later call for the same view, even with an empty
        // URL, makes the results of earlier calls fail the check in the success callback.
        imageView.setContentDescription(url);
        if (TextUtils.isEmpty(url)) {
            imageView.setImageDrawable(null);
            return;
        }
        Observable.defer(new Func0<Observable<Bitmap>>() {
            @Override
            public Observable<Bitmap> call() {
                try {
                    InputStream in = url.startsWith("http")
                            ? new URL(url).openStream()
                            : context.getContentResolver().openInputStream(Uri.parse(url));
                    try {
                        return Observable.just(BitmapFactory.decodeStream(in));
                    } finally {
                        in.close();
                    }
                } catch (Exception e) {
                    return Observable.error(e);
                }
            }
        }).compose(SchedulersCompat.<Bitmap>applyIoSchedulers()).subscribe(new Action1<Bitmap>() {
            @Override
            public void call(Bitmap bitmap) {
                if (url.equals(String.valueOf(imageView.getContentDescription()))) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Logger.w("image not loaded: " + url);
            }
        });
    }
}
