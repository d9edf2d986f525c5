/*
 * Robolectric tests of PluginUtils helpers: option readers on a merged bundle, the merge rules for
 * capture values, flash state written into EXIF attributes, service loading, the null-parameter
 * error, quirk lookup, location checks and the location error tables.
 */
package app;

import static app.camera.PluginUtils.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.LocationManager;
import androidx.camera.core.internal.compat.quirk.SurfaceProcessingQuirk;
import app.camera.*;
import capture.*;
import errors.ErrorReporter;
import exif.ExifBuilder;
import java.lang.reflect.Proxy;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLog;
import output.ImageOutputSpec;
import platform.PlatformExtensionProvider;
import platform.PlatformServiceProvider;

@RunWith(RobolectricTestRunner.class)
public class PluginUtilsTest {
  static final OptionKey CV = CameraKeys.CAPTURE_VALUES, ROT = OptionsHolder.ROTATION_DEGREES, MIR = OptionsHolder.MIRROR_MODE;
  static final OptionValue REQ = OptionValue.REQUIRED, OPT = OptionValue.OPTIONAL;

  // key, priority, value triples
  static OptionsConfig config(Object... kpv) {
    ConfigBuilder b = ConfigBuilder.create();
    // Needs a multiple of three arguments; a repeated key keeps its first position and its last
    // value.
    for (int i = 0; i < kpv.length; i += 3) {
      b.putOption((OptionKey) kpv[i], (OptionValue) kpv[i + 1], kpv[i + 2]);
    }
    return OptionsConfig.from(b);
  }

  @Test
  public void readersOnMergedBundle() {
    // MIR is REQUIRED 2 in the first bundle and OPTIONAL 1 in the second, so the merge keeps 2 at
    // REQUIRED; ROT appears only in the second and comes through as 90.
    OptionsConfig merged = mergeConfigs(config(MIR, REQ, 2), config(ROT, OPT, 90, MIR, OPT, 1));
    OptionsHolder h = () -> merged;
    assertEquals(90, getRotationDegrees(h));
    assertEquals(2, getMirrorMode(h));
    assertEquals(REQ, getConfigValue(h, MIR));
    assertEquals(2, getOptionAt(h, MIR, REQ));
    assertEquals(Set.of(ROT, MIR), getOptionKeys(h));
    // Absent keys give each reader's default: 0, false, DEFAULT. getPreviewState is the exception
    // and throws IllegalArgumentException.
    assertEquals(0, getSurfaceType(h));
    assertFalse(isPrimaryEnabled(h));
    assertSame(ImageOutputSpec.DEFAULT, getOutputSpec(h));
    assertThrows(IllegalArgumentException.class, () -> getPreviewState(h));
    assertSame(OptionsConfig.EMPTY, mergeConfigs(null, null));
  }

  @Test
  public void mergeRules() {
    AeConfig ae = new AeConfig() {};
    WhiteBalanceConfig wb = new WhiteBalanceConfig() {};
    FlashConfig f1 = new FlashConfig() {}, f2 = new FlashConfig() {};
    CaptureConfigValues base = new CaptureConfigValues(ae, null, f1, 3), ext = new CaptureConfigValues(null, wb, f2, 0);
    // Fields merge with the first bundle winning where it has something: ae comes from base
    // because ext's is null, wb and f2 from ext, and mode 3 from base because ext's 0 counts as
    // unset.
    OptionsConfig m = mergeConfigs(config(CV, REQ, ext), config(CV, OPT, base));
    CaptureConfigValues v = (CaptureConfigValues) m.readOption(CV);
    assertSame(ae, v.aeConfig);
    assertSame(wb, v.whiteBalanceConfig);
    assertSame(f2, v.flashConfig);
    assertEquals(3, v.mode);
    assertEquals(REQ, m.getOptionValue(CV));
    // With nothing to merge against, the same instance is returned.
    assertSame(ext, mergeConfigs(config(CV, REQ, ext), null).readOption(CV));
    // A null REQUIRED value gives way to base's value yet keeps the REQUIRED priority.
    m = mergeConfigs(config(CV, REQ, null), config(CV, OPT, base));
    assertSame(base, m.readOption(CV));
    assertEquals(REQ, m.getOptionValue(CV));
  }

  static Map<String, String> flash(int state) {
    ExifBuilder exif = new ExifBuilder();
    // The proxy answers every metadata method with state, so the raw flash state is whatever flash
    // received.
    writeFlashExif((CaptureMetadata) Proxy.newProxyInstance(CaptureMetadata.class.getClassLoader(),
        new Class<?>[] {CaptureMetadata.class}, (p, m, a) -> state), exif);
    return exif.attributes;
  }

  @Test
  public void firedFlash() {
    assertEquals(Map.of("Flash", "1", "LightSource", "4"), flash(4));
  }

  @Test
  public void flashStates() {
    // State 2 writes only Flash 32; states 1 and 9 write nothing, and between them exactly one
    // warning is logged under ExifData.
    assertEquals(Map.of("Flash", "32"), flash(2));
    assertTrue(flash(1).isEmpty());
    assertTrue(flash(9).isEmpty());
    List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ExifData");
    assertEquals(1, logs.size());
    assertEquals("Unknown flash state: null", logs.get(0).msg);
  }

  @Test
  public void services() {
    Iterator<?> s = loadServiceProviders(), x = loadExtensionProviders();
    assertTrue(s.next() instanceof PlatformServiceProvider);
    assertFalse(s.hasNext());
    assertTrue(x.next() instanceof PlatformExtensionProvider);
    assertFalse(x.hasNext());
  }

  @Test
  public void nullParameter() {
    try {
      ErrorReporter.checkNotNullParameter(null, "camera");
      fail();
    } catch (NullPointerException e) {
      // The message names the calling test method and the parameter, and the stack is trimmed so
      // that the test's frame comes first.
      assertEquals("Parameter specified as non-null is null: method app.PluginUtilsTest.nullParameter, parameter camera", e.getMessage());
      assertEquals("nullParameter", e.getStackTrace()[0].getMethodName());
    }
  }

  @Test
  public void quirks() {
    SurfaceProcessingQuirk no = () -> false, yes = () -> true;
    // Non-quirk entries are skipped; hasQuirk is true only when some SurfaceProcessingQuirk
    // returns true.
    assertFalse(hasQuirk(new QuirkRegistry(List.of("other", no))));
    assertTrue(hasQuirk(new QuirkRegistry(List.of(no, yes))));
  }

  @Test
  public void locationEnabled() {
    Context c = RuntimeEnvironment.getApplication();
    ShadowLocationManager lm = shadowOf((LocationManager) c.getSystemService(Context.LOCATION_SERVICE));
    lm.setProviderEnabled("gps", false);
    lm.setProviderEnabled("network", false);
    assertFalse(isLocationEnabled(c));
    // Either provider alone is enough; network by itself makes it true.
    lm.setProviderEnabled("network", true);
    assertTrue(isLocationEnabled(c));
  }

  @Test
  public void errorLookupsThrow() {
    // The lookups give no default: 0 fails with NullPointerException and 7 with
    // IndexOutOfBoundsException.
    assertEquals("LOCATION_SERVICES_DISABLED", getLocationErrorCode(3));
    assertThrows(NullPointerException.class, () -> getLocationErrorCode(0));
    assertThrows(IndexOutOfBoundsException.class, () -> getLocationErrorCode(7));
    assertThrows(NullPointerException.class, () -> getLocationErrorMessage(0));
    assertThrows(IndexOutOfBoundsException.class, () -> getLocationErrorMessage(7));
  }
}
