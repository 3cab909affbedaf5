package unnamed;

import com.aws.me.bug.MicroBug;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import stubs.WeatherService;

/**
 * Starts the weather service stand-in, on a copy of its data that tests may change, and MicroBug in
 * MicroEmulator, headless, once for all tests.
 */
final class Phone {
    static WeatherService service;
    static Path data;
    static MicroBug midlet;

    static synchronized MicroBug start() throws Exception {
        // The phone starts once for all test classes; later calls only bring back the conditions
        // screen.
        if (midlet == null) {
            // Tests change this copy, never the file in stubs.
            data = Files.createTempFile("stations", ".txt");
            Files.copy(Paths.get("stubs/stations.txt"), data, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            service = new WeatherService(8765, data);
            // Records live in memory, so settings saved in one run do not carry to the next.
            Headless.main(new String[] { "--usesystemclassloader", "--rms", "memory",
                    "--propertiesjad", "src/main/resources/MicroBug.jad", MicroBug.class.getName() });
            midlet = (MicroBug) MIDletBridge.getCurrentMIDlet();
            // The conditions screen shows once the registration record has come back.
            await(WeatherScreen.class);
        }
        else {
            midlet.commandAction(CommandSet.conditionsCommand, null);
            // MicroEmulator shows a screen later, on its event thread, but an Alert at once: wait for the
            // conditions screen, so that it does not cover an Alert shown after this
            onEventThread(() -> { });
        }
        return midlet;
    }

    /**
     * Runs a step on the phone's event thread, as the phone runs a key or a command, and waits for it:
     * MicroEmulator takes a repaint from another thread badly while it paints.
     */
    static void onEventThread(Runnable step) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        Display.getDisplay(midlet).callSerially(() -> {
            try {
                step.run();
            } finally {
                done.countDown();
            }
        });
        // Bounded wait: after ten seconds the test goes on even if the step has not run.
        done.await(10, TimeUnit.SECONDS);
    }

    /** Chooses a menu command on the conditions screen and waits for the screen it opens. */
    static <T> T open(javax.microedition.lcdui.Command command, Class<T> type) throws Exception {
        start();
        WeatherScreen conditions = await(WeatherScreen.class);
        // Sent from the test thread, then awaited by the screen type it opens.
        conditions.commandAction(command, conditions);
        return await(type);
    }

    /** Changes the stand-in's data, or restores it when both are null. */
    static void changeData(String from, String to) throws Exception {
        // Always starts from the original file, so each change replaces the last instead of adding
        // to it.
        String text = new String(Files.readAllBytes(Paths.get("stubs/stations.txt")), "UTF-8");
        Files.write(data, (from == null ? text : text.replace(from, to)).getBytes("UTF-8"));
    }

    /** Reads a private field of the app, for a step that the phone gives no other hold on. */
    static Object field(Object owner, String name) throws Exception {
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    static Displayable current() {
        return Display.getDisplay(midlet).getCurrent();
    }

    /** Waits for the screen shown to be of the given type; null if it is not within ten seconds. */
    static <T> T await(Class<T> type) throws InterruptedException {
        // 100 checks, 100 ms apart: ten seconds.
        for (int i = 0; i < 100 && !type.isInstance(current()); i++)
            Thread.sleep(100);
        // Checked again after the loop, so a timeout gives null.
        return type.isInstance(current()) ? type.cast(current()) : null;
    }

    /** Waits, at most ten seconds, for a screen to be no longer busy. */
    static void settle(BaseScreen screen) throws InterruptedException {
        for (int i = 0; i < 100 && screen.isBusy(); i++)
            Thread.sleep(100);
    }

    /** Paints a screen as the phone does and returns the text written. */
    static String paint(DoubleBufferCanvas screen) {
        // A new image the size of the screen each time, so nothing of an earlier paint is left.
        Recorder g = new Recorder(Image.createImage(screen.getWidth(), screen.getHeight()));
        screen.paint(g);
        return g.text.toString();
    }

    /** Paints a screen until it shows the given text, or ten seconds have passed; returns what it wrote. */
    static String paintUntil(DoubleBufferCanvas screen, String expected) throws InterruptedException {
        String painted = paint(screen);
        for (int i = 0; i < 100 && !painted.contains(expected); i++) {
            Thread.sleep(100);
            painted = paint(screen);
        }
        return painted;
    }

    static void press(BaseScreen screen, int gameAction) throws InterruptedException {
        // The game action becomes the key code this screen maps to it.
        onEventThread(() -> screen.keyReleased(screen.getKeyCode(gameAction)));
    }
}
