/*
 * Drives the app through Robolectric the way a user would: it launches the splash, picks a paired
 * device on MainActivity, opens each control screen from the ActivitySelectType menu and taps its
 * buttons. Bytes that a screen writes are read back from the shadow socket's output sink, and each
 * screen's help dialog is checked against its string resource. The helpers build on one another:
 * pair feeds connect, and connect feeds open.
 */
package com.quanotor.robotcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashSet;
import java.util.concurrent.TimeUnit;

/**
 * Each job as a person does it: the robot's end is the pipe behind the socket MainActivity connects.
 */
@RunWith(RobolectricTestRunner.class)
public class RobotControlTest {

    /**
     * The socket field is static and outlives any activity, so without this a socket from an
     * earlier test could satisfy a later assertion, such as the null check after a failed connect.
     */
    @Before
    public void forgetSocket() {
        MainActivity.mBluetoothSocket = null;
    }

    /** Starts the app as its launcher does; the README's start command runs this test. */
    @Test
    public void splashShowsLogoTextAndContinueAtThreeSeconds() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.quanotor.robotcontrol");
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertEquals(View.INVISIBLE, splash.findViewById(R.id.buttonContinue).getVisibility());

        // Advances the main looper's clock by three seconds so that delayed work posted by the
        // splash runs; before this the Continue button is invisible.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        assertEquals(View.GONE, splash.findViewById(R.id.progressBar).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.logo).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.txtSplashText).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.buttonContinue).getVisibility());
    }

    @Test
    public void continueOpensMainActivityAndFinishesSplash() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // Waits out the same delay so that Continue has been shown before it is clicked.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        splash.findViewById(R.id.buttonContinue).performClick();

        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void tapOnPairedDeviceConnectsAndOpensMenu() {
        Intent menu = connect();

        assertTrue(MainActivity.mBluetoothSocket.isConnected());
        assertEquals(ActivitySelectType.class.getName(), menu.getComponent().getClassName());
        assertEquals("Robot", menu.getStringExtra("DeviceName"));
    }

    @Test
    public void failedConnectSaysSoAndStaysOnList() throws IOException {
        BluetoothDevice robot = pair();
        // Prepares a socket from Robot on the same SPP_UUID to throw on connect; the assertions
        // below expect MainActivity's attempt to end in its catch branch.
        BluetoothSocket socket = robot.createRfcommSocketToServiceRecord(MainActivity.SPP_UUID);
        socket.close();
        shadowOf(socket).setConnectException(new IOException("refused"));
        MainActivity main = Robolectric.setupActivity(MainActivity.class);

        ListView list = main.findViewById(R.id.listDevices);
        // Position 1 is Robot because pair adds Other first.
        shadowOf(list).performItemClick(1);

        assertNull(shadowOf(main).getNextStartedActivity());
        assertNull(MainActivity.mBluetoothSocket);
        assertEquals("Could not connect to Robot", ShadowToast.getTextOfLatestToast());
        // Both rows remain, so the list was left as it was.
        assertEquals(2, list.getCount());
    }

    @Test
    public void menuShowsDeviceAndEachRowOpensItsScreen() {
        ActivitySelectType menu = Robolectric.buildActivity(ActivitySelectType.class, connect()).setup().get();
        assertEquals("Connected to Robot", ((TextView) menu.findViewById(R.id.textConnected)).getText().toString());

        // rows and screens pair by index: the first row opens ActivityVehicle, the second
        // ActivityArm and the third ActivitySerial.
        int[] rows = {R.id.layout_item_one, R.id.layout_item_two, R.id.layout_item_three};
        Class<?>[] screens = {ActivityVehicle.class, ActivityArm.class, ActivitySerial.class};
        for (int i = 0; i < rows.length; i++) {
            menu.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void vehicleSendsDirectionsAndShowsThem() throws IOException {
        ActivityVehicle vehicle = open(ActivityVehicle.class, R.id.layout_item_one);
        TextView status = vehicle.findViewById(R.id.textStatus);
        int[] buttons = {R.id.left, R.id.right, R.id.forward, R.id.back, R.id.stop};
        String[] labels = {"Left", "Right", "Forward", "Back", "Stop"};
        for (int i = 0; i < buttons.length; i++) {
            vehicle.findViewById(buttons[i]).performClick();
            assertEquals(labels[i], status.getText().toString());
        }
        // One character per tap, in tap order: Left gives l, Right r, Forward f, Back b and Stop
        // s.
        assertEquals("lrfbs", received());
        assertHelp(vehicle, R.string.vehicle_controls);
    }

    @Test
    public void armSendsAToG() throws IOException {
        ActivityArm arm = open(ActivityArm.class, R.id.layout_item_two);
        tap(arm, R.id.base_left, R.id.base_right, R.id.wrist_up, R.id.wrist_down, R.id.claw_open,
                R.id.claw_close, R.id.stop);
        // Seven buttons give a to g in tap order, with stop being g.
        assertEquals("abcdefg", received());
        assertHelp(arm, R.string.arm_controls);

        // Closing the robot's end of the pipe makes the next write fail, so the tap after it must
        // report command_not_sent in a Toast.
        shadowOf(MainActivity.mBluetoothSocket).getOutputStreamSink().close();
        tap(arm, R.id.stop);
        assertEquals(arm.getString(R.string.command_not_sent), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serialKeysSendDigitsStarAndHash() throws IOException {
        ActivitySerial serial = open(ActivitySerial.class, R.id.layout_item_three);
        tap(serial, R.id.serial_one, R.id.serial_two, R.id.serial_three, R.id.serial_four, R.id.serial_five,
                R.id.serial_six, R.id.serial_seven, R.id.serial_eight, R.id.serial_nine, R.id.serial_zero,
                R.id.serial_star, R.id.serial_hash);
        // The ten digits are sent as themselves, then star as s and hash as h.
        assertEquals("1234567890sh", received());
        assertHelp(serial, R.string.serial_controls);
    }

    /** Two paired devices, "Other" then "Robot"; returns Robot. */
    private BluetoothDevice pair() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice other = adapter.getRemoteDevice("00:11:22:33:44:01");
        BluetoothDevice robot = adapter.getRemoteDevice("00:11:22:33:44:02");
        shadowOf(other).setName("Other");
        shadowOf(robot).setName("Robot");
        // A LinkedHashSet keeps insertion order, so the bonded set iterates Other then Robot and
        // MainActivity's list shows them at positions 0 and 1.
        LinkedHashSet<BluetoothDevice> bonded = new LinkedHashSet<>();
        bonded.add(other);
        bonded.add(robot);
        shadowOf(adapter).setBondedDevices(bonded);
        return robot;
    }

    /** Taps Robot on MainActivity's list and returns the intent that it starts. */
    private Intent connect() {
        pair();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Position 1 selects Robot; the started intent carries the DeviceName extra that the menu
        // shows.
        shadowOf((ListView) main.findViewById(R.id.listDevices)).performItemClick(1);
        return shadowOf(main).getNextStartedActivity();
    }

    /** Connects, then opens a control screen from its menu row. */
    private <T extends Activity> T open(Class<T> screen, int row) {
        ActivitySelectType menu = Robolectric.buildActivity(ActivitySelectType.class, connect()).setup().get();
        menu.findViewById(row).performClick();
        // Builds the screen from the intent the menu actually started, so it receives that intent
        // and any extras on it.
        return Robolectric.buildActivity(screen, shadowOf(menu).getNextStartedActivity()).setup().get();
    }

    /**
     * Clicks each id in the order given; the order matters because the tests compare the received
     * bytes in that same order.
     */
    private void tap(Activity activity, int... buttons) {
        for (int id : buttons) {
            activity.findViewById(id).performClick();
        }
    }

    /** What the robot has read from the connected socket. */
    private String received() throws IOException {
        InputStream sink = shadowOf(MainActivity.mBluetoothSocket).getOutputStreamSink();
        // Sized by available(), so it takes every byte written so far; bytes read here are gone
        // from the sink.
        byte[] bytes = new byte[sink.available()];
        sink.read(bytes);
        return new String(bytes);
    }

    private void assertHelp(Activity activity, int text) {
        // Taps the controls button and expects the latest dialog's message to equal the given
        // string resource.
        activity.findViewById(R.id.controls).performClick();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(activity.getString(text), message.getText().toString());
    }
}
