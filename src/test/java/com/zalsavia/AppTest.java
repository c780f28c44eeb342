package com.zalsavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.zalsavia.Activity.HomeActivity;
import com.zalsavia.Activity.LoginActivity;
import com.zalsavia.Compressor_Imge.BitmapUtils;
import com.zalsavia.stub.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Runs the app's own screens against the stand-in backend, started afresh from its seed for
 * each test on one port, which API.BASE_URL reads from the api.base.url property.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    static {
        // Retrofit hands Call callbacks to the main thread only where it sees Android's VM.
        System.setProperty("java.vm.name", "Dalvik");
    }

    protected StubServer stub;

    @Before
    public void startBackend() throws Exception {
        String url = System.getProperty("api.base.url");
        stub = new StubServer(StubServer.loadSeed());
        String started = stub.start(url == null ? 0 : port(url));
        System.setProperty("api.base.url", started);
        // A device gives every app a native library folder, which Fresco's loader reads.
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir =
                RuntimeEnvironment.getApplication().getCacheDir().getPath();
    }

    private static int port(String url) {
        return Integer.parseInt(url.replaceAll(".*:(\\d+)/$", "$1"));
    }

    @After
    public void stopBackend() {
        stub.stop();
    }

    /** Runs the main looper until the condition holds, while replies arrive on other threads. */
    protected static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Runs the main looper for a second, long enough for a reply that should not come. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 1000;
        waitUntil(() -> System.currentTimeMillis() >= end);
    }

    /**
     * Stops the backend and holds the requests that follow unanswered on its port; closing the
     * socket that this returns drops them, as a lost connection does.
     */
    protected ServerSocket holdRequests() throws IOException {
        stub.stop();
        return new ServerSocket(port(System.getProperty("api.base.url")), 50, InetAddress.getByName("127.0.0.1"));
    }

    /** Waits for the screen that the given one starts, and brings it up as the app would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from) {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        assertTrue(activity.findViewById(id).performClick());
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Lays the list out and returns the row at the position, once the list has that many rows. */
    protected static View row(RecyclerView list, int position) {
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return holder.itemView;
    }

    /** Taps a menu row, whose ripple hands the click to the view inside it. */
    protected static void tap(View row) {
        assertTrue(((MaterialRippleLayout) row.findViewById(R.id.ripple)).getChildView().performClick());
    }

    /** Opens the row with the given name in a list of menu rows, and returns the screen it starts. */
    protected static <T extends Activity> T openRow(Activity from, RecyclerView list, int nameId, String name) {
        for (int i = 0; ; i++) {
            View row = row(list, i);
            if (text(row, nameId).equals(name)) {
                tap(row);
                return next(from);
            }
        }
    }

    /** Signs in as the seeded member and opens the drawer section's screen. */
    protected <T extends Activity> T fromDrawer(int itemId) {
        return fromDrawer("ZS1000001", "pass123", itemId);
    }

    protected <T extends Activity> T fromDrawer(String trackId, String password, int itemId) {
        HomeActivity home = signIn(trackId, password);
        home.onNavigationItemSelected(((NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(itemId));
        return next(home);
    }

    /** Picks an entry of a spinner once its entries have loaded. */
    protected static void choose(Activity screen, int spinnerId, int position) {
        Spinner spinner = screen.findViewById(spinnerId);
        waitUntil(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() > position);
        spinner.setSelection(position);
        waitUntil(() -> true);
    }

    /** Shows a drawer section in the dashboard's container and returns its view. */
    protected static View section(HomeActivity home, int itemId) {
        home.onNavigationItemSelected(((NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(itemId));
        return home.getSupportFragmentManager().findFragmentById(R.id.container_homeActivity).getView();
    }

    /** The message of the dialog shown last, once it shows. */
    protected static String dialogMessage() {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Picks "Take photo" or "Choose from Gallery" and answers with a real image file. */
    protected static void pickImage(Activity kyc, int button, boolean camera) throws Exception {
        click(kyc, button);
        Dialog choice = ShadowDialog.getLatestDialog();
        ListView items = choice instanceof AlertDialog ? ((AlertDialog) choice).getListView()
                : ((android.app.AlertDialog) choice).getListView();
        items.performItemClick(null, camera ? 0 : 1, 0);
        waitUntil(() -> shadowOf(kyc).peekNextStartedActivityForResult() != null);
        Intent request = shadowOf(kyc).getNextStartedActivityForResult().intent;
        File image = camera ? new File(BitmapUtils.getTempFolderPath() + "photo_temp.jpg")
                : new File(RuntimeEnvironment.getApplication().getFilesDir(), "gallery.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertEquals(camera ? MediaStore.ACTION_IMAGE_CAPTURE : Intent.ACTION_PICK, request.getAction());
        shadowOf(kyc).receiveResult(request, Activity.RESULT_OK, camera ? null : new Intent().setData(Uri.fromFile(image)));
    }

    /** The width and height of an image that the stand-in stored, as the app sent it in Base64. */
    protected static String imageSize(String stored) {
        byte[] bytes = java.util.Base64.getMimeDecoder().decode(stored);
        Bitmap image = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        return image.getWidth() + "x" + image.getHeight();
    }

    /** Sends a sign-in from the launcher screen as on a new device, with no saved sign-in. */
    protected static LoginActivity submitSignIn(String trackId, String password) {
        RuntimeEnvironment.getApplication().getSharedPreferences("zalsavia", 0).edit().clear().commit();
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.edt_loginActivity_username, trackId);
        type(login, R.id.edt_loginActivity_password, password);
        click(login, R.id.btn_loginActivity_login);
        return login;
    }

    /** Signs in through the launcher screen and returns the dashboard it opens. */
    protected HomeActivity signIn(String trackId, String password) {
        return next(submitSignIn(trackId, password));
    }
}
