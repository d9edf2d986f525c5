/*
 * Stateless static helpers shared by the camera code, with no fields and no required call order.
 * Several methods turn small 1-based integer codes into names, messages, intervals or bit flags,
 * mostly by nested comparisons or switches. mergeConfigs and mergeOption layer one option source
 * over another and merge capture values part by part. The setUp methods register one channel
 * handler per remote API method, and an index tells each handler which method it serves. The rest
 * read typed options with defaults from config holders, test quirks and location providers, and
 * write flash EXIF attributes from capture metadata.
 */
package app.camera;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.util.Range;

import androidx.camera.core.internal.compat.quirk.SurfaceProcessingQuirk;

import app.camera2.CameraPluginHandler;
import app.camera2.ConfigListener;
import app.camera2.FlashStates;

import capture.AeConfig;
import capture.CaptureConfigValues;
import capture.FlashConfig;
import capture.WhiteBalanceConfig;
import channels.ChannelNames;
import core.CameraLog;
import core.ExecutorHolder;
import errors.ErrorReporter;
import events.ValueSource;
import exif.ExifBuilder;
import extension.ExtensionProvider;
import imagepicker.ImagePickerCodec;
import imagepicker.ImagePickerHandler;
import imagepicker.ImagePickerService;
import imaging.ImageBuilder;
import java.util.Objects;
import messaging.MessengerHost;
import options.ExecutorConfig;
import options.TargetKeys;
import output.ImageOutputSpec;
import pathprovider.PathProviderCodec;
import pathprovider.PathProviderHandler;
import pathprovider.PathProviderService;
import platform.PlatformExtensionProvider;
import platform.PlatformServiceProvider;
import preferences.SharedPreferencesCodec;
import preferences.SharedPreferencesHandler;
import preferences.SharedPreferencesService;
import queue.WorkQueue;
import service.ServiceProvider;
import urllauncher.UrlLauncherCodec;
import urllauncher.UrlLauncherHandler;
import urllauncher.UrlLauncherService;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;
import java.util.Set;
import java.util.concurrent.Executor;

public abstract class PluginUtils {
  /**
   * Maps codes 1 to 6 by shifting them to a 0-based switch index, so 3 becomes case 2 and yields
   * LOCATION_SERVICES_DISABLED; codes above 6 or below 0 throw IndexOutOfBoundsException, and 0
   * reaches throw null, which raises a NullPointerException.
   */
  public static final String getLocationErrorCode(int errorCode) {
    if (errorCode != 0) {
      switch(errorCode - 1) {
        case 0:
          return "ACTIVITY_MISSING";
        case 1:
          return "ERROR_WHILE_ACQUIRING_POSITION";
        case 2:
          return "LOCATION_SERVICES_DISABLED";
        case 3:
          return "PERMISSION_DEFINITIONS_NOT_FOUND";
        case 4:
          return "PERMISSION_DENIED";
        case 5:
          return "PERMISSION_REQUEST_IN_PROGRESS";
        default:
          throw new IndexOutOfBoundsException();
      }
    } else {
      throw null;
    }
  }

  /**
   * Uses the same 1-to-6 numbering and error behavior as getLocationErrorCode, so a code's message
   * and its name are paired only by position; reordering the cases in one method requires the same
   * change in the other.
   */
  public static final String getLocationErrorMessage(int errorCode) {
    if (errorCode != 0) {
      switch(errorCode - 1) {
        case 0:
          return "Activity is missing. This might happen when running a certain function from the background that requires a UI element (e.g. requesting permissions or enabling the location services).";
        case 1:
          return "An unexpected error occurred while trying to acquire the device's position.";
        case 2:
          return "Location services are disabled. To receive location updates the location services should be enabled.";
        case 3:
          return "No location permissions are defined in the manifest. Make sure at least ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION are defined in the manifest.";
        case 4:
          return "User denied permissions to access the device's location.";
        case 5:
          return "Already listening for location updates. If you want to restart listening please cancel other subscriptions first";
        default:
          throw new IndexOutOfBoundsException();
      }
    } else {
      throw null;
    }
  }

  /**
   * Returns priority minus one for priorities 1 to 5, so priority 4 gives 3L and priority 1 gives
   * 0L; any other value, including 0, throws a NullPointerException.
   */
  public static long priorityToInterval(int priority) {
    if (priority != 1) {
      if (priority != 2) {
        if (priority != 3) {
          if (priority != 4) {
            if (priority != 5) {
              throw null;
            } else {
              return 4L;
            }
          } else {
            return 3L;
          }
        } else {
          return 2L;
        }
      } else {
        return 1L;
      }
    } else {
      return 0L;
    }
  }

  /**
   * Returns 1 shifted left by position minus one for positions 1 to 29, so position 4 gives 8 and
   * position 29 gives 268435456; 0, negatives and anything above 29 throw a NullPointerException.
   */
  public static int toFlagBit(int position) {
    switch (position) {
      case 1:
        return 1;
      case 2:
        return 2;
      case 3:
        return 4;
      case 4:
        return 8;
      case 5:
        return 16;
      case 6:
        return 32;
      case 7:
        return 64;
      case 8:
        return 128;
      case 9:
        return 256;
      case 10:
        return 512;
      case 11:
        return 1024;
      case 12:
        return 2048;
      case 13:
        return 4096;
      case 14:
        return 8192;
      case 15:
        return 16384;
      case 16:
        return 32768;
      case 17:
        return 65536;
      case 18:
        return 131072;
      case 19:
        return 262144;
      case 20:
        return 524288;
      case 21:
        return 1048576;
      case 22:
        return 2097152;
      case 23:
        return 4194304;
      case 24:
        return 8388608;
      case 25:
        return 16777216;
      case 26:
        return 33554432;
      case 27:
        return 67108864;
      case 28:
        return 134217728;
      case 29:
        return 268435456;
      default:
        throw null;
    }
  }

  /**
   * Plain string concatenation, so a null argument shows up as the text null in the result instead
   * of throwing.
   */
  public static String concatStrings(String first, String second) {
    return first + second;
  }

  public static void checkActivityCast(Activity activity) {
    if (activity != null) {
      throw new ClassCastException();
    }
  }

  public static void checkObservableCast(ValueSource source) {
    if (source != null) {
      throw new ClassCastException();
    }
  }

  public static void checkObjectCast(Object value) {
    if (value != null) {
      throw new ClassCastException();
    }
  }

  /**
   * Returns an iterator over a fixed list holding exactly one provider; any Throwable raised while
   * building that provider is rethrown as ServiceConfigurationError with the same message and the
   * original as cause.
   */
  public static Iterator loadServiceProviders() {
    try {
      List providers = Arrays.asList(
              new ServiceProvider[]{
                      new PlatformServiceProvider()
              });
      // Arrays.asList gives a fixed-size list, so calling remove on this iterator throws
      // UnsupportedOperationException.
      return providers.iterator();
    } catch (Throwable err) {
      throw new ServiceConfigurationError(err.getMessage(), err);
    }
  }

  /**
   * Same contract as loadServiceProviders, but for extension providers.
   */
  public static Iterator loadExtensionProviders() {
    try {
      List providers = Arrays.asList(
              new ExtensionProvider[]{
                      new PlatformExtensionProvider()
              });
      // Like the service case, the iterator yields exactly one element and does not support
      // remove.
      return providers.iterator();
    } catch (Throwable err) {
      throw new ServiceConfigurationError(err.getMessage(), err);
    }
  }

  public static void throwCastFailure(Object value) {
    throw new ClassCastException();
  }

  /**
   * Does nothing unless value is 0; then it finds the first stack frame after the ErrorReporter
   * frames and names that caller's class and method in a NullPointerException message. The first
   * loop stops only on an ErrorReporter frame, so this method relies on being reached through
   * ErrorReporter.
   */
  public static void checkParameterNotNull(int value, String paramName) {
    if (value == 0) {
      StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
      String reporterName = ErrorReporter.class.getName();
      int index = 0;

      // skip to the reporter's frames, then past them to the calling method
      while (!stackTrace[index].getClassName().equals(reporterName)) {
        ++index;
      }

      while (stackTrace[index].getClassName().equals(reporterName)) {
        ++index;
      }

      // For a stack of getStackTrace, checkParameterNotNull, an ErrorReporter frame and then
      // Foo.bar, the loops leave index on Foo.bar and the message ends with method Foo.bar,
      // parameter followed by paramName.
      StackTraceElement caller = stackTrace[index];
      String message = "Parameter specified as non-null is null: method " + caller.getClassName() + "."
              + caller.getMethodName() + ", parameter " + paramName;
      NullPointerException error = new NullPointerException(message);
      ErrorReporter.sanitizeStackTrace(ErrorReporter.class.getName(), error);
      throw error;
    }
  }

  /**
   * Builds a new config in which each option of extended is written over base through mergeOption,
   * while options only base holds are kept. With both null it returns the shared EMPTY instance,
   * and with only extended it starts from an empty builder; for example base {A:1, B:2} and
   * extended {B:3} give {A:1, B:3}.
   */
  public static OptionsConfig mergeConfigs(ConfigSource extended, ConfigSource base) {
    if (extended == null && base == null) {
      return OptionsConfig.EMPTY;
    }

    ConfigBuilder builder;
    if (base != null) {
      // Base is loaded first so that mergeOption writes extended's values after it.
      builder = ConfigBuilder.copyOf(base);
    } else {
      builder = ConfigBuilder.create();
    }

    if (extended != null) {
      // Only keys listed by extended are visited, so keys that base alone holds stay exactly as
      // copied.
      for (OptionKey key : (Set<OptionKey>) extended.listOptions()) {
        mergeOption(builder, base, extended, key);
      }
    }

    return OptionsConfig.from(builder);
  }

  /**
   * For the capture-values key, combines extended's and base's CaptureConfigValues part by part;
   * for any other key, extended's value and its OptionValue are put into the builder. base may be
   * null, but extended's value and OptionValue are read unconditionally, so extended must not be.
   */
  public static void mergeOption(ConfigBuilder builder, ConfigSource base, ConfigSource extended, OptionKey key) {
    if (Objects.equals(key, CameraKeys.CAPTURE_VALUES)) {
      CaptureConfigValues values = (CaptureConfigValues) extended.readOptionOrDefault(key, null);
      CaptureConfigValues baseValues = base != null ? (CaptureConfigValues) base.readOptionOrDefault(key, null) : null;
      // The OptionValue always comes from extended, even when the stored values end up being
      // base's.
      OptionValue optionValue = extended.getOptionValue(key);
      // If extended holds no capture values, base's are used unchanged; if base holds none,
      // extended's are used unchanged; only when both exist are they combined.
      if (values == null) {
        values = baseValues;
      } else if (baseValues != null) {
        // start from the base values and override every part the extended config sets
        ImageBuilder merged = ImageBuilder.from(baseValues);
        AeConfig aeConfig = values.aeConfig;
        if (aeConfig != null) {
          merged.aeConfig = aeConfig;
        }

        WhiteBalanceConfig whiteBalanceConfig = values.whiteBalanceConfig;
        if (whiteBalanceConfig != null) {
          merged.whiteBalanceConfig = whiteBalanceConfig;
        }

        FlashConfig flashConfig = values.flashConfig;
        if (flashConfig != null) {
          merged.flashConfig = flashConfig;
        }

        // A mode of 0 counts as unset, so base's mode survives; for example base {flash F, mode 2}
        // merged with extended {ae A, mode 0} gives {ae A, base white balance, flash F, mode 2}.
        int mode = values.mode;
        if (mode != 0) {
          merged.mode = mode;
        }

        values = new CaptureConfigValues(merged.aeConfig, merged.whiteBalanceConfig, merged.flashConfig, merged.mode);
      }

      builder.putOption(key, optionValue, values);
    } else {
      builder.putOption(key, extended.getOptionValue(key), extended.readOption(key));
    }
  }

  /**
   * Registers the four image-picker channels on messenger with one shared codec; the handler's
   * second argument, 0 to 3, tells it which API method each channel serves, so channel name and
   * index must stay matched. A null api sets a null handler on every channel instead.
   */
  public static void setUpImagePicker(MessengerHost messenger, ImagePickerService api) {
    // pickImages, pickVideos and retrieveLostResults are all given this single task queue.
    WorkQueue taskQueue = messenger.createTaskQueue();
    ImagePickerCodec codec = ImagePickerCodec.INSTANCE;
    CameraPluginHandler pickImages = new CameraPluginHandler(messenger, ChannelNames.withSuffix("dev.flutter.pigeon.image_picker_android.ImagePickerApi.pickImages", ""), codec, taskQueue, 21);
    if (api != null) {
      pickImages.setHandler(new ImagePickerHandler(api, 0));
    } else {
      pickImages.setHandler(null);
    }

    CameraPluginHandler pickVideos = new CameraPluginHandler(messenger, ChannelNames.withSuffix("dev.flutter.pigeon.image_picker_android.ImagePickerApi.pickVideos", ""), codec, taskQueue, 21);
    if (api != null) {
      pickVideos.setHandler(new ImagePickerHandler(api, 1));
    } else {
      pickVideos.setHandler(null);
    }

    // pickMedia is built without a task queue, unlike the other three channels here.
    CameraPluginHandler pickMedia = new CameraPluginHandler(messenger, ChannelNames.withSuffix("dev.flutter.pigeon.image_picker_android.ImagePickerApi.pickMedia", ""), codec);
    if (api != null) {
      pickMedia.setHandler(new ImagePickerHandler(api, 2));
    } else {
      pickMedia.setHandler(null);
    }

    CameraPluginHandler retrieveLostResults = new CameraPluginHandler(messenger, ChannelNames.withSuffix("dev.flutter.pigeon.image_picker_android.ImagePickerApi.retrieveLostResults", ""), codec, taskQueue, 21);
    if (api != null) {
      retrieveLostResults.setHandler(new ImagePickerHandler(api, 3));
    } else {
      retrieveLostResults.setHandler(null);
    }
  }

  /**
   * Registers seven path-provider channels, indexes 0 to 6, with one codec; unlike the
   * image-picker and preferences setup, a new task queue is created before each channel, so no two
   * channels share one.
   */
  public static void setUpPathProvider(MessengerHost messenger, PathProviderService api) {
    WorkQueue taskQueue = messenger.createTaskQueue();
    PathProviderCodec codec = PathProviderCodec.INSTANCE;
    // Starting from null lets the last channel use one setHandler call for both cases: it stays
    // null when api is null and is replaced otherwise.
    PathProviderHandler handler = null;
    CameraPluginHandler temporaryPath = new CameraPluginHandler(messenger, ChannelNames.withSuffix("dev.flutter.pigeon.path_provider_android.PathProviderApi.getTemporaryPath", ""), codec, taskQueue, 21);
    if (api != null) {
      temporaryPath.setHandler(new PathProviderHandler(api, 0));
    } else {
      temporaryPath.setHandler(null);
    }

    taskQueue = messenger.createTaskQueue();
    CameraPluginHandler supportPath = new CameraPluginHandler(messenger, ChannelNames.withSuffix("dev.flutter.pigeon.path_provider_android.PathProviderApi.getApplicationSupportPath", ""), codec, taskQueue, 21);
    if (api != null) {
      supportPath.setHandler(new PathProviderHandler(api, 1));
    } else {
      supportPath.setHandler(null);
    }

    taskQueue = messenger.createTaskQueue();
    CameraPluginHandler documentsPath = new CameraPluginHandler(messenger, ChannelNames.withSuffix("dev.flutter.pigeon.path_provider_android.PathProviderApi.getApplicationDocumentsPath", ""), codec, taskQueue, 21);
    if (api != null) {
      documentsPath.setHandler(new PathProviderHandler(api, 2));
    } else {
      documentsPath.setHandler(null);
    }

    taskQueue = messenger.createTaskQueue();
    CameraPluginHandler cachePath = new CameraPluginHandler(messenger, ChannelNames.withSuffix("dev.flutter.pigeon.path_provider_android.PathProviderApi.getApplicationCachePath", ""), codec, taskQueue, 21);
    if (api != null) {
      cachePath.setHandler(new PathProviderHandler(api, 3));
    } else {
      cachePath.setHandler(null);
    }

    taskQueue = messenger.createTaskQueue();
    CameraPluginHandler externalStoragePath = new CameraPluginHandler(messenger, ChannelNames.withSuffix("dev.flutter.pigeon.path_provider_android.PathProviderApi.getExternalStoragePath", ""), codec, taskQueue, 21);
    if (api != null) {
      externalStoragePath.setHandler(new PathProviderHandler(api, 4));
    } else {
      externalStoragePath.setHandler(null);
    }

    taskQueue = messenger.createTaskQueue();
    CameraPluginHandler externalCachePaths = new CameraPluginHandler(messenger, ChannelNames.withSuffix("dev.flutter.pigeon.path_provider_android.PathProviderApi.getExternalCachePaths", ""), codec, taskQueue, 21);
    if (api != null) {
      externalCachePaths.setHandler(new PathProviderHandler(api, 5));
    } else {
      externalCachePaths.setHandler(null);
    }

    taskQueue = messenger.createTaskQueue();
    CameraPluginHandler externalStoragePaths = new CameraPluginHandler(messenger, ChannelNames.withSuffix("dev.flutter.pigeon.path_provider_android.PathProviderApi.getExternalStoragePaths", ""), codec, taskQueue, 21);
    if (api != null) {
      handler = new PathProviderHandler(api, 6);
    }
    externalStoragePaths.setHandler(handler);
  }

  /**
   * Registers nine preference channels with one codec and one task queue shared by all of them;
   * indexes 0 to 8 select the API method in the order remove, setBool, setString, setInt,
   * setDouble, setEncodedStringList, setDeprecatedStringList, clear, getAll.
   */
  public static void setUpSharedPreferences(MessengerHost messenger, SharedPreferencesService api) {
    WorkQueue taskQueue = messenger.createTaskQueue();
    SharedPreferencesCodec codec = SharedPreferencesCodec.INSTANCE;
    CameraPluginHandler remove = new CameraPluginHandler(messenger, ChannelNames.withSuffix("dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.remove", ""), codec, taskQueue, 21);
    if (api != null) {
      remove.setHandler(new SharedPreferencesHandler(api, 0));
    } else {
      remove.setHandler(null);
    }

    CameraPluginHandler setBool = new CameraPluginHandler(messenger, ChannelNames.withSuffix("dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.setBool", ""), codec, taskQueue, 21);
    if (api != null) {
      setBool.setHandler(new SharedPreferencesHandler(api, 1));
    } else {
      setBool.setHandler(null);
    }

    CameraPluginHandler setString = new CameraPluginHandler(messenger, ChannelNames.withSuffix("dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.setString", ""), codec, taskQueue, 21);
    if (api != null) {
      setString.setHandler(new SharedPreferencesHandler(api, 2));
    } else {
      setString.setHandler(null);
    }

    CameraPluginHandler setInt = new CameraPluginHandler(messenger, ChannelNames.withSuffix("dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.setInt", ""), codec, taskQueue, 21);
    if (api != null) {
      setInt.setHandler(new SharedPreferencesHandler(api, 3));
    } else {
      setInt.setHandler(null);
    }

    CameraPluginHandler setDouble = new CameraPluginHandler(messenger, ChannelNames.withSuffix("dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.setDouble", ""), codec, taskQueue, 21);
    if (api != null) {
      setDouble.setHandler(new SharedPreferencesHandler(api, 4));
    } else {
      setDouble.setHandler(null);
    }

    CameraPluginHandler setEncodedStringList = new CameraPluginHandler(messenger, ChannelNames.withSuffix("dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.setEncodedStringList", ""), codec, taskQueue, 21);
    if (api != null) {
      setEncodedStringList.setHandler(new SharedPreferencesHandler(api, 5));
    } else {
      setEncodedStringList.setHandler(null);
    }

    CameraPluginHandler setDeprecatedStringList = new CameraPluginHandler(messenger, ChannelNames.withSuffix("dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.setDeprecatedStringList", ""), codec, taskQueue, 21);
    if (api != null) {
      setDeprecatedStringList.setHandler(new SharedPreferencesHandler(api, 6));
    } else {
      setDeprecatedStringList.setHandler(null);
    }

    CameraPluginHandler clear = new CameraPluginHandler(messenger, ChannelNames.withSuffix("dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.clear", ""), codec, taskQueue, 21);
    if (api != null) {
      clear.setHandler(new SharedPreferencesHandler(api, 7));
    } else {
      clear.setHandler(null);
    }

    CameraPluginHandler getAll = new CameraPluginHandler(messenger, ChannelNames.withSuffix("dev.flutter.pigeon.shared_preferences_android.SharedPreferencesApi.getAll", ""), codec, taskQueue, 21);
    if (api != null) {
      getAll.setHandler(new SharedPreferencesHandler(api, 8));
    } else {
      getAll.setHandler(null);
    }
  }

  /**
   * Registers five URL-launcher channels, indexes 0 to 4, with no task queue and with channel
   * names passed as they are rather than through ChannelNames.withSuffix.
   */
  public static void setUpUrlLauncher(MessengerHost messenger, UrlLauncherService api) {
    UrlLauncherCodec codec = UrlLauncherCodec.INSTANCE;
    CameraPluginHandler canLaunchUrl = new CameraPluginHandler(messenger, "dev.flutter.pigeon.url_launcher_android.UrlLauncherApi.canLaunchUrl", codec);
    if (api != null) {
      canLaunchUrl.setHandler(new UrlLauncherHandler(api, 0));
    } else {
      canLaunchUrl.setHandler(null);
    }

    CameraPluginHandler launchUrl = new CameraPluginHandler(messenger, "dev.flutter.pigeon.url_launcher_android.UrlLauncherApi.launchUrl", codec);
    if (api != null) {
      launchUrl.setHandler(new UrlLauncherHandler(api, 1));
    } else {
      launchUrl.setHandler(null);
    }

    CameraPluginHandler openUrlInApp = new CameraPluginHandler(messenger, "dev.flutter.pigeon.url_launcher_android.UrlLauncherApi.openUrlInApp", codec);
    if (api != null) {
      openUrlInApp.setHandler(new UrlLauncherHandler(api, 2));
    } else {
      openUrlInApp.setHandler(null);
    }

    CameraPluginHandler supportsCustomTabs = new CameraPluginHandler(messenger, "dev.flutter.pigeon.url_launcher_android.UrlLauncherApi.supportsCustomTabs", codec);
    if (api != null) {
      supportsCustomTabs.setHandler(new UrlLauncherHandler(api, 3));
    } else {
      supportsCustomTabs.setHandler(null);
    }

    CameraPluginHandler closeWebView = new CameraPluginHandler(messenger, "dev.flutter.pigeon.url_launcher_android.UrlLauncherApi.closeWebView", codec);
    if (api != null) {
      closeWebView.setHandler(new UrlLauncherHandler(api, 4));
    } else {
      closeWebView.setHandler(null);
    }
  }

  /**
   * Names flash states 1 to 4; any other value yields the four-letter string null rather than a
   * null reference, so writeFlashExif can append the result without a null check.
   */
  public static String stateName(int state) {
    if (state != 1) {
      if (state != 2) {
        if (state != 3) {
          return state != 4 ? "null" : "FIRED";
        } else {
          return "READY";
        }
      } else {
        return "NONE";
      }
    } else {
      return "UNKNOWN";
    }
  }

  /**
   * Same scheme as stateName: formats 1 to 5 map to names, so 3 gives JPEG and 4 gives JPEG_R, and
   * every other value gives the string null.
   */
  public static String imageFormatName(int format) {
    if (format != 1) {
      if (format != 2) {
        if (format != 3) {
          if (format != 4) {
            return format != 5 ? "null" : "RAW";
          } else {
            return "JPEG_R";
          }
        } else {
          return "JPEG";
        }
      } else {
        return "YUV";
      }
    } else {
      return "PRIV";
    }
  }

  /**
   * Event types 1 to 5 map to names, so 1 gives CHILD_REMOVED and 2 gives CHILD_ADDED; other
   * values return the string null, not a null reference.
   */
  public static String childEventName(int eventType) {
    if (eventType != 1) {
      if (eventType != 2) {
        if (eventType != 3) {
          if (eventType != 4) {
            return eventType != 5 ? "null" : "VALUE";
          } else {
            return "CHILD_CHANGED";
          }
        } else {
          return "CHILD_MOVED";
        }
      } else {
        return "CHILD_ADDED";
      }
    } else {
      return "CHILD_REMOVED";
    }
  }

  /**
   * Codes 1 to 3 name an overflow policy; 0 and any value above 3 give the string null.
   */
  public static String overflowName(int overflow) {
    if (overflow != 1) {
      if (overflow != 2) {
        return overflow != 3 ? "null" : "DROP_LATEST";
      } else {
        return "DROP_OLDEST";
      }
    } else {
      return "SUSPEND";
    }
  }

  /**
   * Only 1 and 2 have names, so 2 gives V2 while 0 or 3 gives the string null.
   */
  public static String versionName(int version) {
    if (version != 1) {
      return version != 2 ? "null" : "V2";
    } else {
      return "V1";
    }
  }

  /**
   * Uses a switch instead of nested comparisons but follows the same rule: tokens 1 to 10 map to
   * names, and any other value, such as 0, returns the string null.
   */
  public static String jsonTokenName(int token) {
    switch (token) {
      case 1:
        return "BEGIN_ARRAY";
      case 2:
        return "END_ARRAY";
      case 3:
        return "BEGIN_OBJECT";
      case 4:
        return "END_OBJECT";
      case 5:
        return "NAME";
      case 6:
        return "STRING";
      case 7:
        return "NUMBER";
      case 8:
        return "BOOLEAN";
      case 9:
        return "NULL";
      case 10:
        return "END_DOCUMENT";
      default:
        return "null";
    }
  }

  /**
   * Returns true as soon as one registered SurfaceProcessingQuirk reports that surface processing
   * works around it, skipping the rest; an empty quirk list gives false.
   */
  public static boolean hasQuirk(QuirkRegistry quirks) {
    Iterator iterator = quirks.getAll(SurfaceProcessingQuirk.class).iterator();
    boolean found = false;

    while(iterator.hasNext()) {
      if (((SurfaceProcessingQuirk)iterator.next()).workaroundBySurfaceProcessing()) {
        found = true;
        break;
      }
    }

    return found;
  }

  /**
   * Counts location as enabled when either the GPS or the network provider is on, so a device with
   * only network location still returns true.
   */
  public static boolean isLocationEnabled(Context context) {
    LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    return gpsEnabled || networkEnabled;
  }

  /**
   * This and the other provider delegates call provider.getConfig() on each use and forward to it
   * without keeping the config.
   */
  public static boolean hasOption(CameraConfigProvider provider, OptionKey key) {
    return provider.getConfig().containsOption(key);
  }

  public static void visitOptions(CameraConfigProvider provider, ConfigListener listener) {
    provider.getConfig().visitOptions(listener);
  }

  /**
   * Reads the executor option, passing the caller's holder as the default for when the option is
   * absent.
   */
  public static Executor getExecutor(ExecutorConfig config, ExecutorHolder fallback) {
    return (Executor) config.readOptionOrDefault(ExecutorConfig.EXECUTOR, fallback);
  }

  /**
   * Passes null as the default, unlike getPreviewState, which reads its option with no default.
   */
  public static SessionSettings getSessionSettings(OptionsHolder holder) {
    return (SessionSettings) holder.readOptionOrDefault(OptionsHolder.SESSION_SETTINGS, null);
  }

  public static PreviewState getPreviewState(OptionsHolder holder) {
    return (PreviewState) holder.readOption(OptionsHolder.PREVIEW_STATE);
  }

  public static CameraDetails getCameraDetails(OptionsHolder holder) {
    return (CameraDetails) holder.readOptionOrDefault(OptionsHolder.CAMERA_DETAILS, null);
  }

  /**
   * getResolution and getResolutionOrNull read the same key; only the second supplies a null
   * default.
   */
  public static ResolutionSpec getResolution(OptionsHolder holder) {
    return (ResolutionSpec) holder.readOption(OptionsHolder.RESOLUTION);
  }

  public static ResolutionSpec getResolutionOrNull(OptionsHolder holder) {
    return (ResolutionSpec) holder.readOptionOrDefault(OptionsHolder.RESOLUTION, null);
  }

  public static ImageOutputSpec getOutputSpec(OptionsHolder holder) {
    return (ImageOutputSpec) holder.readOptionOrDefault(ImageOutputKeys.OUTPUT_SPEC, ImageOutputSpec.DEFAULT);
  }

  public static OptionValue getConfigValue(CameraConfigProvider provider, OptionKey key) {
    return provider.getConfig().getOptionValue(key);
  }

  /**
   * The Integer default of 0 is unboxed to int; getSurfaceType and getMirrorMode follow the same
   * pattern on their own keys.
   */
  public static int getRotationDegrees(OptionsHolder holder) {
    return (Integer) holder.readOptionOrDefault(OptionsHolder.ROTATION_DEGREES, 0);
  }

  public static Set getOptionPriorities(CameraConfigProvider provider, OptionKey key) {
    return provider.getConfig().getOptionValues(key);
  }

  public static SizeSelector getSizeSelector(OptionsHolder holder) {
    return (SizeSelector) holder.readOptionOrDefault(OptionsHolder.SIZE_SELECTOR, null);
  }

  public static int getSurfaceType(OptionsHolder holder) {
    return (Integer) holder.readOptionOrDefault(OptionsHolder.SURFACE_TYPE, 0);
  }

  /**
   * The caller's fallback range is passed straight through as the default, so the result is
   * whatever the caller supplied when the option is absent, null included.
   */
  public static Range getFpsRange(OptionsHolder holder, Range fallback) {
    return (Range) holder.readOptionOrDefault(OptionsHolder.FPS_RANGE, fallback);
  }

  public static String getTargetName(OptionsHolder holder) {
    return (String) holder.readOption(TargetKeys.TARGET_NAME);
  }

  /**
   * Reads TARGET_NAME from a TargetKeys instance rather than an OptionsHolder, with the caller's
   * fallback as default.
   */
  public static String getTargetNameOrDefault(TargetKeys keys, String fallback) {
    return (String) keys.readOptionOrDefault(TargetKeys.TARGET_NAME, fallback);
  }

  public static int getMirrorMode(OptionsHolder holder) {
    return (Integer) holder.readOptionOrDefault(OptionsHolder.MIRROR_MODE, 0);
  }

  /**
   * Defaults to Boolean.FALSE before unboxing; isSecondaryEnabled works the same way on its own
   * key.
   */
  public static boolean isPrimaryEnabled(OptionsHolder holder) {
    return (Boolean) holder.readOptionOrDefault(OptionsHolder.PRIMARY_ENABLED, Boolean.FALSE);
  }

  public static boolean isSecondaryEnabled(OptionsHolder holder) {
    return (Boolean) holder.readOptionOrDefault(OptionsHolder.SECONDARY_ENABLED, Boolean.FALSE);
  }

  public static Set getOptionKeys(CameraConfigProvider provider) {
    return provider.getConfig().listOptions();
  }

  /**
   * Writes the EXIF Flash attribute, plus LightSource when bit 0 of the flash value is set, from
   * the capture's flash state. A state of 1 writes nothing; otherwise FlashStates.ordinalOf picks
   * the value, with index 1 giving 32, 2 giving 0 and 3 giving 1, and any other index logs a
   * warning and returns with nothing written.
   */
  public static void writeFlashExif(CaptureMetadata metadata, ExifBuilder exif) {
    int flashState = metadata.getFlashState();
    if (flashState != 1) {
      int stateIndex = FlashStates.ordinalOf(flashState);
      int flashValue;
      if (stateIndex != 1) {
        if (stateIndex != 2) {
          if (stateIndex != 3) {
            StringBuilder message = new StringBuilder();
            message.append("Unknown flash state: ");
            // The warning names the raw flash state through stateName, not the ordinal index, so a
            // state outside 1 to 4 appears as null.
            message.append(stateName(flashState));
            CameraLog.warn("ExifData", message.toString());
            return;
          }

          flashValue = 1;
        } else {
          flashValue = 0;
        }
      } else {
        flashValue = 32;
      }

      // when the flash fired, the light source is recorded as 4 (flash)
      if ((flashValue & 1) == 1) {
        exif.setAttribute("LightSource", String.valueOf(4), exif.attributes);
      }

      // Flash is written in every case that reaches this line, after LightSource when that
      // applies; index 2, for example, writes only Flash with value 0.
      exif.setAttribute("Flash", String.valueOf(flashValue), exif.attributes);
    }
  }

  /**
   * Reads the option from the provider's config with no default, unlike getOptionOrDefault below.
   */
  public static Object getOptionObject(CameraConfigProvider provider, OptionKey key) {
    return provider.getConfig().readOption(key);
  }

  /**
   * Passes the given OptionValue through to readOptionAt together with the key.
   */
  public static Object getOptionAt(CameraConfigProvider provider, OptionKey key, OptionValue optionValue) {
    return provider.getConfig().readOptionAt(key, optionValue);
  }

  /**
   * Returns whatever readOptionOrDefault gives, with the caller's fallback as the default.
   */
  public static Object getOptionOrDefault(CameraConfigProvider provider, OptionKey key, Object fallback) {
    return provider.getConfig().readOptionOrDefault(key, fallback);
  }
}
