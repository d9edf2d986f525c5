/*
 * Bundles unrelated roles in one class and chooses among them by the constructor used, which also
 * sets the integer mode: digital zoom through sensor crop rectangles, a WebSocket client
 * handshake, Flutter channel bridges that register camera objects and report them to Dart, a key
 * range filter wrapped around a resolver, database write completion, output surface setup and
 * recorder encoder callbacks. Every role keeps its collaborators in the same four untyped slots,
 * and each method casts those slots to the types its own constructor stored there. Calling a
 * method on an instance built by a different constructor therefore fails with a ClassCastException
 * or works on the wrong data. Zoom works as a short cycle: setZoomRatio records a crop and a
 * pending token, applyCropRegion puts that crop into capture requests, and onCaptureCompleted or
 * reset settles the token.
 */
package app.camera2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Trace;
import android.util.Base64;
import android.util.Size;
import android.util.SparseArray;

import androidx.lifecycle.LifecycleOwner;

import accessibility.AccessibilityCallback;
import api.DatabaseError;
import api.ListenerWrapper;
import api.WriteTree;
import app.camera.BoundCamera;
import app.camera.OptionPriority;
import app.camera.PluginUtils;
import app.camera.StreamSpec;
import app.camera.StreamSpecBuilder;
import app.dispatch.Scheduler;
import binding.BoundHandler;
import binding.DefaultOptions;
import binding.ResultCallback;
import callbacks.ResolveCallback;
import capture.CaptureRequestBuilder;
import channels.ChannelHandler;
import characteristics.CharacteristicsProvider;
import errors.ErrorReporter;
import checks.ObjectCreator;
import collection.ObjectList;
import collection.ObjectMap;
import channels.ChannelNames;
import common.Request;
import futures.DeferrableSurfaceToken;
import concurrent.Handle;
import concurrent.Key;
import concurrent.LifecycleHolder;
import concurrent.ThreadUtils;
import config.OutputConfig;
import construction.FallbackCreator;
import construction.ObjectFactory;
import construction.ObjectInputStreamCreator;
import construction.ObjectStreamCreator;
import construction.UnsafeCreator;
import consumers.PacketConsumer;
import core.CameraException;
import core.CameraInfo;
import core.CameraSelector;
import core.CameraXInstance;
import core.ImagePlane;
import core.ImageProxy;
import core.OutputSpec;
import core.UseCase;
import core.UseCases;
import database.EventRaiser;
import database.Path;
import database.Repo;
import database.TransactionCallback;
import database.TransactionData;
import emoji.CodepointMetadata;
import emoji.MetadataTable;
import encoder.AudioBuffer;
import encoder.AudioPacket;
import encoder.CaptureListener;
import encoder.VideoPacket;
import engine.EngineBridge;
import filter.FilterHandler;
import filter.FilterPolicy;
import fonts.FontData;
import futures.Futures;
import handlers.ErrorHandler;
import indexing.CameraResolver;
import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.view.AccessibilityBridge;
import listeners.CallbackList;
import messaging.BinaryMessenger;
import messaging.ChannelOptions;
import messaging.MessageCodec;
import messaging.MessageHandler;
import messaging.MethodChannel;
import messaging.ReplyHandler;
import messaging.ReplyWrapper;
import messaging.StandardMessageCodec;
import nodes.Candidate;
import nodes.Constraint;
import nodes.Node;
import nodes.Policy;
import nodes.PriorityComparator;
import nodes.Spec;
import pigeon.InstanceManager;
import pigeon.PlaneProxyFlutterApi;
import pigeon.ReplyCallback;
import processing.FinisherResultListener;
import processing.OutputController;
import processing.OutputRequest;
import processing.OutputResultMap;
import processing.OutputSource;
import processing.OutputSurface;
import processing.OutputTask;
import provider.CameraRepository;
import provider.LifecycleCamera;
import provider.ProcessCameraProvider;
import proxy.PlaneProxyApi;
import proxy.StreamHandlerSetup;
import query.QueryParams;
import query.ResolutionRequest;
import registry.Registry;
import requests.ResultHandler;
import runnables.Task;
import scheduling.TaskRunner;
import support.EncoderState;
import support.ReplyFactory;
import tags.Tag;
import tasks.TaskQueue;
import tracing.TraceNames;
import transform.TransformUtils;
import util.Logger;
import video.MuxerConfig;
import video.VideoRecorder;
import websocket.HandshakeException;

import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Each interface method reads only the slots that one constructor fills, so a method is meaningful
 * only on instances from that constructor.
 */
public final class CameraPluginHandler implements ZoomController, CaptureListener, ResultHandler, FilterHandler, ObjectFactory {

    /**
     * Holds the main collaborator of the active role, for example the BinaryMessenger of a channel
     * role, the CharacteristicsProvider for zoom, the URI for the handshake or the ObjectCreator
     * used by construct.
     */
    public Object primary;
    // Identifies which role this instance was constructed for.
    public int mode;
    /**
     * Role dependent: the InstanceManager in the camera bridge roles, the current zoom crop Rect
     * (null until a ratio is set), the PriorityComparator of the range filter, the channel name,
     * or the requested WebSocket subprotocol.
     */
    public Object secondary;
    /**
     * Role dependent: the lower range bound, the zoom crop still waiting to be confirmed, the
     * codec, the handshake nonce, the output result map or the VideoRecorder.
     */
    public Object tertiary;
    /**
     * Role dependent: the upper range bound, the pending zoom DeferrableSurfaceToken, an optional
     * TaskQueue, extra handshake headers, the LifecycleOwner used by bindToLifecycle, or the Repo
     * for write completion.
     */
    public Object quaternary;

    /**
     * Only modes 8 and 7 allocate containers here. Every other mode leaves the slots null, and the
     * constructor that chained here fills them afterwards.
     */
    public CameraPluginHandler(int mode) {
        this.mode = mode;
        switch (mode) {
            case 8: {
                this.primary = new ObjectMap();
                this.secondary = new SparseArray();
                this.tertiary = new ObjectList();
                this.quaternary = new ObjectMap();
                return;
            }
            case 7: {
                // Mode 7 keeps a plain ArrayList in primary, which snapshotSessions reads and
                // copies while holding that list's lock.
                this.primary = new ArrayList();
                this.secondary = new HashMap();
                this.tertiary = new HashMap();
                return;
            }
        }
    }

    /**
     * Sets up the range filter. tertiary and quaternary become the inclusive lower and upper
     * Candidate bounds that isInRange checks, and primary is the resolver that resolve and
     * resolveWithPolicy hand their adjusted results to.
     */
    public CameraPluginHandler(ResolutionRequest request) {
        this(13);
        this.primary = new CameraResolver(26, request.index);
        this.secondary = request.index;
        Candidate start;
        if (request.hasStart()) {
            start = request.index.makePost(request.getStartKey(), request.getStartNode());
        } else {
            // With no start bound the index is only checked for presence, and the lower bound
            // falls back to Candidate.MIN_NODE, so nothing is cut off on the low side.
            Objects.requireNonNull(request.index);
            start = Candidate.MIN_NODE;
        }
        this.tertiary = start;
        // With no end bound the index's maxPost() becomes the upper bound, so the range stays open
        // at the top.
        this.quaternary = request.hasEnd() ?
                request.index.makePost(request.getEndKey(), request.getEndNode()) : request.index.maxPost();
    }

    /**
     * Builds a lookup of font entries. Each entry reserves two chars in the secondary array
     * because Character.toChars writes two chars for a supplementary code point and one for a BMP
     * code point. Entry i always starts at offset 2*i, so entry 3 begins at char 6.
     */
    public CameraPluginHandler(Typeface typeface, FontData fontData) {
        this(6);
        this.quaternary = typeface;
        this.primary = fontData;
        MetadataTable metadataTable;
        this.tertiary = metadataTable = new MetadataTable(1024);
        this.secondary = new char[2 * fontData.count()];

        int count = fontData.count();
        for (int i = 0; i < count; i++) {
            CodepointMetadata codepoint = new CodepointMetadata(this, i);
            Character.toChars(codepoint.getId(), (char[]) this.secondary, 2 * i);
            // Rejects a zero-length entry before put, because the end index length-1 would be -1
            // for it.
            Logger.checkArgument("invalid metadata codepoint length", codepoint.getCodepointsLength() > 0);
            // Stores the entry under its full code point sequence, from index 0 to length-1. An
            // entry with 3 code points is stored over the range 0 to 2.
            metadataTable.put(codepoint, 0, codepoint.getCodepointsLength() - 1);
        }
    }

    /**
     * Sets up the output role used by configureOutputs, linkObserver and dispose. primary is the
     * controller that receives the input surface request, and secondary is the camera handed to
     * that request and to OutputSpec.
     */
    public CameraPluginHandler(BoundCamera boundCamera, OutputController outputController) {
        this(1);
        this.secondary = boundCamera;
        this.primary = outputController;
    }

    /**
     * tertiary is a channel created through ErrorReporter.createChannel with capacity
     * Integer.MAX_VALUE, and quaternary collects callbacks. The completion hook is registered only
     * when the context carries a Handle under Key.KEY. Without one, nothing is attached.
     */
    public CameraPluginHandler(LifecycleHolder lifecycleHolder, CameraRepository cameraRepository, ResultCallback resultCallback) {
        this(4);
        this.primary = lifecycleHolder;
        this.secondary = resultCallback;
        this.tertiary = ErrorReporter.createChannel(Integer.MAX_VALUE, 0, 6);
        this.quaternary = new CallbackList();
        Handle handleObj = (Handle) lifecycleHolder.getContext().get(Key.KEY);
        if (handleObj != null) {
            BoundHandler boundHandler = new BoundHandler(cameraRepository, this, DefaultOptions.SHARED, 0);
            handleObj.invokeOnCompletion(false, true, boundHandler);
        }
    }

    /**
     * Sets up the WebSocket handshake. primary is the target URI, quaternary holds extra headers
     * merged in by buildHandshakeRequest, and secondary (the subprotocol) starts null, so no
     * Sec-WebSocket-Protocol header is sent unless it is set later.
     */
    public CameraPluginHandler(URI uri, HashMap map) {
        this(14);
        this.tertiary = null;
        this.primary = uri;
        this.secondary = null;
        this.quaternary = map;
        // Sec-WebSocket-Key nonce: 16 random bytes, Base64-encoded. Base64.NO_WRAP adds
        // no line break, which would break the header line.
        byte[] bytes = new byte[16];
        for (int i = 0; i < 16; i++) {
            bytes[i] = (byte) (Math.random() * 255);
        }
        this.tertiary = Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * Binds a MethodChannel named "flutter/processtext" and routes its calls to a ChannelHandler
     * built in mode 7 around this instance. The PackageManager is kept in secondary for that
     * handler's use.
     */
    public CameraPluginHandler(EngineBridge engineBridge, PackageManager packageManager) {
        this(19);
        ChannelHandler channelHandler = new ChannelHandler(7, this);
        this.quaternary = channelHandler;
        this.secondary = packageManager;
        MethodChannel channel;
        this.primary = channel = new MethodChannel(engineBridge, "flutter/processtext", ChannelOptions.DEFAULT, null);
        channel.setMethodCallHandler(channelHandler);
    }

    /**
     * Binds "flutter/deferredcomponent" the same way. tertiary starts as an empty HashMap and
     * secondary as null.
     */
    public CameraPluginHandler(EngineBridge engineBridge) {
        this(18);
        ChannelHandler channelHandler = new ChannelHandler(1, this);
        this.quaternary = channelHandler;
        MethodChannel channel;
        this.primary = channel = new MethodChannel(engineBridge, "flutter/deferredcomponent", ChannelOptions.DEFAULT, null);
        channel.setMethodCallHandler(channelHandler);
        Objects.requireNonNull(Registry.instance());
        this.secondary = null;
        this.tertiary = new HashMap();
    }

    public CameraPluginHandler(EngineBridge engineBridge, FlutterJNI flutterJNI) {
        this(17);
        AccessibilityCallback accessibilityCallback = new AccessibilityCallback(this);
        this.quaternary = accessibilityCallback;
        // The accessibility channel is a nested instance in the basic channel role (mode 21) with
        // StandardMessageCodec. Setting its handler right away means incoming messages reach the
        // AccessibilityCallback from the start.
        this.primary = new CameraPluginHandler(engineBridge, "flutter/accessibility", StandardMessageCodec.INSTANCE);
        ((CameraPluginHandler) this.primary).setHandler(accessibilityCallback);
        // The FlutterJNI kept here is the target of both dispatchSemanticsAction methods.
        this.secondary = flutterJNI;
    }

    /**
     * Sets up the zoom role. secondary and tertiary start null, so getZoomCropRect reports the
     * full sensor active array until setZoomRatio runs.
     */
    public CameraPluginHandler(CharacteristicsProvider characteristicsProvider) {
        this(0);
        this.secondary = null;
        this.tertiary = null;
        this.primary = characteristicsProvider;
    }

    public CameraPluginHandler(TaskRunner taskRunner, Scheduler scheduler, ScheduledExecutorService scheduledExecutorService) {
        this(15);
        // The set is backed by a ConcurrentHashMap, so threads can add and remove entries
        // concurrently without an outside lock.
        this.quaternary = Collections.newSetFromMap(new ConcurrentHashMap());
        this.primary = taskRunner;
        this.secondary = scheduler;
        this.tertiary = scheduledExecutorService;
    }

    public CameraPluginHandler(BinaryMessenger binaryMessenger, String str, MessageCodec messageCodec) {
        // Creates the basic message channel as mode 21, with no TaskQueue. setHandler then
        // registers on the messenger without a queue.
        this(binaryMessenger, str, messageCodec, null, 21);
    }

    /**
     * Sets up the image plane bridge used by getImagePlanes. quaternary is a PlaneProxyApi built
     * from the same messenger and instance manager, and it sends create messages for planes it has
     * not seen before.
     */
    public CameraPluginHandler(BinaryMessenger binaryMessenger, InstanceManager instanceManager) {
        this(22);
        this.tertiary = new TaskQueue();
        this.primary = binaryMessenger;
        this.secondary = instanceManager;
        this.quaternary = new PlaneProxyApi(binaryMessenger, instanceManager, 20);
    }

    public CameraPluginHandler(BinaryMessenger binaryMessenger, InstanceManager instanceManager, Activity activity) {
        this(23);
        this.primary = binaryMessenger;
        this.secondary = instanceManager;
        this.tertiary = activity;
    }

    public CameraPluginHandler(String str, String[] strArr, String str2, StreamHandlerSetup streamHandlerSetup) {
        this(20);
        this.primary = str;
        this.secondary = strArr;
        this.quaternary = str2;
        this.tertiary = streamHandlerSetup;
    }

    /**
     * Fills all four slots and the mode directly, without running the base switch, so no
     * containers are allocated.
     */
    public CameraPluginHandler(Object primary, Object secondary, Object tertiary, Object quaternary, int mode) {
        this.mode = mode;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
    }

    /**
     * Sets up the recorder callbacks. tertiary is the recorder that onAudioData and setListener
     * work on, secondary is the muxer config passed when starting or writing, and primary is the
     * EncoderState that onVideoData calls accept on.
     */
    public CameraPluginHandler(VideoRecorder videoRecorder, DeferrableSurfaceToken deferrableSurfaceToken, EncoderState encoderState, MuxerConfig muxerConfig) {
        this(3);
        this.tertiary = videoRecorder;
        this.quaternary = deferrableSurfaceToken;
        this.primary = encoderState;
        this.secondary = muxerConfig;
    }

    public CameraPluginHandler(Scheduler scheduler, Class cls, Type type) {
        this(16);

        ObjectCreator creator;
        Method newInstanceMethod;

        this.quaternary = scheduler;
        this.secondary = cls;
        this.tertiary = type;

        // Tries Unsafe first, then ObjectStreamClass, then ObjectInputStream to allocate without a constructor.
        try {
            // Path one: read Unsafe's static theUnsafe field by reflection and use
            // allocateInstance. This creates an object without running any constructor.
            Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
            Field unsafeField = unsafeClass.getDeclaredField("theUnsafe");
            unsafeField.setAccessible(true);
            Object unsafeInstance = unsafeField.get(null);
            Method allocateInstanceMethod = unsafeClass.getMethod("allocateInstance", Class.class);
            creator = new UnsafeCreator(allocateInstanceMethod, unsafeInstance);
        } catch (Exception e) {
            try {
                // Path two: ObjectStreamClass.getConstructorId(Object.class) yields the id that
                // newInstance(Class, int) needs. Both hidden methods must be reachable or the next
                // path is tried.
                newInstanceMethod = ObjectStreamClass.class.getDeclaredMethod("getConstructorId", Class.class);
                newInstanceMethod.setAccessible(true);
                int constructorId = (Integer) newInstanceMethod.invoke(null, Object.class);
                newInstanceMethod = ObjectStreamClass.class.getDeclaredMethod("newInstance", Class.class, int.class);
                newInstanceMethod.setAccessible(true);
                creator = new ObjectStreamCreator(constructorId, newInstanceMethod);
            } catch (Exception e1) {
                try {
                    // Path three: the two-argument ObjectInputStream.newInstance. Reaching it
                    // means both earlier lookups threw.
                    newInstanceMethod = ObjectInputStream.class.getDeclaredMethod("newInstance", Class.class, Class.class);
                    newInstanceMethod.setAccessible(true);
                    creator = new ObjectInputStreamCreator(newInstanceMethod);
                } catch (Exception e2) {
                    // If every reflective lookup fails, FallbackCreator is used, so construction
                    // never stops at this point. Any later failure shows up when construct calls
                    // newInstance.
                    creator = new FallbackCreator();
                }
            }
        }
        this.primary = creator;
    }

    /**
     * Sets up the database write roles that handleResult uses in modes 10, 11 and the default
     * case. quaternary is the Repo, primary the write Path, secondary the value, child map or
     * transaction list, and tertiary the Tag or the Repo that receives events.
     */
    public CameraPluginHandler(Repo repo, Path path, Object obj, Object obj2, int mode) {
        this.mode = mode;
        this.quaternary = repo;
        this.primary = path;
        this.secondary = obj;
        this.tertiary = obj2;
    }

    /**
     * Header names are looked up in lower case and their values compared exactly, so the caller
     * must supply a map whose keys and values are already lower case. A raw value such as
     * "Upgrade" fails the Connection check.
     */
    public static void checkHandshakeHeaders(HashMap map) {
        if (!"websocket".equals(map.get("upgrade"))) {
            throw new HandshakeException("connection failed: missing header field in server handshake: Upgrade");
        }
        if (!"upgrade".equals(map.get("connection"))) {
            throw new HandshakeException("connection failed: missing header field in server handshake: Connection");
        }
    }

    /**
     * Reads the three characters at indices 9 to 11. For "HTTP/1.1 101 Switching Protocols" that
     * is "101", which passes. A line shorter than 12 chars throws StringIndexOutOfBoundsException,
     * and non-digits there throw NumberFormatException.
     */
    public static void checkHandshakeStatus(String statusLine) {
        int statusCode = Integer.parseInt(statusLine.substring(9, 12));
        if (statusCode == 407) {
            throw new HandshakeException("connection failed: proxy authentication not supported");
        }
        if (statusCode == 404) {
            throw new HandshakeException("connection failed: 404 not found");
        }
        // 407 and 404 get their own messages. Any other code except 101 is reported with its
        // number.
        if (statusCode != 101) {
            throw new HandshakeException(ChannelNames.concatNumber("connection failed: unknown status code ", statusCode));
        }
    }

    /**
     * Looks up the image by id and walks its planes in order. Each plane's remaining bytes are
     * copied, planes not yet registered are announced to Dart with id, bytes, pixelStride and
     * rowStride, and the plane identifiers are returned in plane order.
     */
    public final ArrayList getImagePlanes(Long imageId) {
        ArrayList planesList;

        ImageProxy imageProxy = (ImageProxy) ((InstanceManager) this.secondary).getInstance(imageId);
        Objects.requireNonNull(imageProxy);

        ImagePlane[] imagePlaneArray = imageProxy.getPlanes();

        planesList = new ArrayList();

        for (ImagePlane plane : imagePlaneArray) {
            ByteBuffer buffer = plane.getBuffer();
            TaskQueue mTaskQueue = (TaskQueue) this.tertiary;
            int remaining = buffer.remaining();
            Objects.requireNonNull(mTaskQueue);
            byte[] bytes = new byte[remaining];
            // Reading moves the buffer position to its limit, so a later call on the same plane
            // copies only what is left after this read.
            buffer.get(bytes, 0, bytes.length);
            Long pixelStride = (long) plane.getPixelStride();
            Long rowStride = (long) plane.getRowStride();

            ReplyFactory replyFactory = new ReplyFactory(7);
            Long planeId;
            // Only planes the manager does not yet hold are registered and sent a create message.
            // A plane seen before just has its existing identifier looked up.
            if (!((PlaneProxyApi) this.quaternary).instanceManager.containsInstance(plane)) {
                PlaneProxyFlutterApi flutterApi = ((PlaneProxyApi) this.quaternary).flutterApi;
                planeId = ((PlaneProxyApi) this.quaternary).instanceManager.addInstance(plane);
                Objects.requireNonNull(flutterApi);
                CameraPluginHandler channel = new CameraPluginHandler(flutterApi.binaryMessenger, "dev.flutter.pigeon.PlaneProxyFlutterApi.create", new StandardMessageCodec());
                channel.send(new ArrayList(Arrays.asList(new Serializable[]{planeId, bytes, pixelStride, rowStride})), new ReplyCallback(22, replyFactory));
            }
            Long identifier = ((InstanceManager) this.secondary).getIdentifier(plane);

            planesList.add(identifier);
        }
        return planesList;
    }

    /**
     * Returns true as soon as any lifecycle camera reports the use case bound, and false once the
     * iterator is used up. The loop continues only on a non-match, so the first bound camera ends
     * the search.
     */
    public final Boolean hasLifecycleCamera(Long providerId, Long useCaseId) {
        ProcessCameraProvider aProcessCameraProvider = (ProcessCameraProvider) ((InstanceManager) this.secondary).getInstance(providerId);
        Objects.requireNonNull(aProcessCameraProvider);
        UseCase aUseCase = (UseCase) ((InstanceManager) this.secondary).getInstance(useCaseId);
        Objects.requireNonNull(aUseCase);

        Iterator lifecycleCameraIter = aProcessCameraProvider.lifecycleCameraRepository.getLifecycleCameras().iterator();
        while (true) {
            boolean z;
            if (lifecycleCameraIter.hasNext()) {
                Object next = lifecycleCameraIter.next();
                ErrorReporter.checkNotNullExpressionValue(next, "mLifecycleCameraRepository.lifecycleCameras");
                if (!((LifecycleCamera) next).isBound(aUseCase)) {
                    continue;
                }
                z = true;
            } else {
                z = false;
            }
            return z;
        }
    }

    /**
     * Both bounds are inclusive. With bounds A and C under the comparator, A, B and C pass, and
     * anything ordered before A or after C fails.
     */
    public final boolean isInRange(Candidate mCandidate) {
        return ((PriorityComparator) this.secondary).compare(
                (Candidate) this.tertiary, mCandidate) <= 0 &&
                ((PriorityComparator) this.secondary).compare(
                        mCandidate, (Candidate) this.quaternary) <= 0;
    }

    /**
     * Allocates an instance of the class in secondary with the creator picked in the reflective
     * constructor. Any failure is rethrown as a RuntimeException naming the type kept in tertiary,
     * with the original exception as its cause.
     */
    @Override
    public final Object construct() {
        try {
            return ((ObjectCreator) this.primary).newInstance((Class) this.secondary);
        } catch (Exception e) {
            throw new RuntimeException("Unable to invoke no-args constructor for " + this.tertiary + ". " +
                    "Registering an InstanceCreator with Gson for this type may fix this problem.", e);
        }
    }

    /**
     * Releases the output controller first, then posts a Task (kind 20) for this instance to the
     * main thread, so that task runs after the release and on the main thread whatever thread
     * called dispose.
     */
    public final void dispose() {
        ((OutputController) this.primary).release();
        ThreadUtils.runOnMainThread(new Task(20, this));
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void onStop() {
    }

    /**
     * Encodes the message with the channel's codec before sending. A null replyHandler sends no
     * reply wrapper, so any reply is not delivered back here.
     */
    public final void send(Object obj, ReplyHandler replyHandler) {
        ((BinaryMessenger) this.primary).sendMessage((String) this.secondary, ((MessageCodec) this.tertiary).encodeMessage(obj), replyHandler == null ? null : new ReplyWrapper(this, replyHandler));
    }

    /**
     * A null messageHandler registers a null scheduler, which clears the channel's handler. When a
     * TaskQueue is present, registration goes through the queued variant so messages are delivered
     * on that queue.
     */
    public final void setHandler(MessageHandler messageHandler) {
        Scheduler scheduler;
        TaskQueue taskQueue = (TaskQueue) this.quaternary;
        if (taskQueue != null) {
            BinaryMessenger binaryMessenger = (BinaryMessenger) this.primary;
            String str = (String) this.secondary;
            if (messageHandler != null) {
                scheduler = new Scheduler(this, messageHandler);
            } else {
                scheduler = null;
            }
            binaryMessenger.setMessageHandlerOnQueue(str, scheduler, taskQueue);
            return;
        }
        BinaryMessenger binaryMessenger2 = (BinaryMessenger) this.primary;
        String str2 = (String) this.secondary;
        if (messageHandler != null) {
            scheduler = new Scheduler(this, messageHandler);
        } else {
            scheduler = null;
        }
        binaryMessenger2.setMessageHandler(str2, scheduler);
    }

    /**
     * Must run on the main thread. For each output config, the sensor transform is chained with a
     * crop-to-output mapping that applies rotation and mirroring, and the output must keep the
     * aspect ratio of the rotated crop. A 640x480 crop rotated 90 degrees becomes 480x640, so a
     * 960x1280 output passes and a 1280x960 output fails Logger.require.
     */
    public final OutputResultMap configureOutputs(OutputRequest request) {
        ThreadUtils.checkMainThread();
        // The request and the fresh result map are kept in slots, and each call replaces the
        // previous map.
        this.quaternary = request;
        this.tertiary = new OutputResultMap(0);
        Iterator it = request.outputs.iterator();
        OutputSurface input = request.input;
        while (it.hasNext()) {
            OutputConfig config = (OutputConfig) it.next();
            AbstractMap results = (OutputResultMap) this.tertiary;
            Rect cropRect = config.cropRect;
            Matrix matrix = new Matrix(input.sensorTransform);
            RectF cropRectF = new RectF(cropRect);
            Size outputSize = config.outputSize;
            RectF outputRectF = new RectF(0, 0, outputSize.getWidth(), outputSize.getHeight());
            int rotationDegrees = config.rotationDegrees;
            boolean mirroring = config.mirroring;
            Matrix cropTransform = TransformUtils.getRectToRect(rotationDegrees, cropRectF, outputRectF, mirroring);
            matrix.postConcat(cropTransform);
            Logger.require(TransformUtils.isAspectRatioMatching(TransformUtils.rotateSize(rotationDegrees, TransformUtils.sizeOf(cropRect)), outputSize));
            Rect surfaceCropRect;
            // When the input crop is respected, the output crop must contain it. The input crop is
            // then mapped through the same crop transform and rounded to whole pixels. Otherwise
            // the whole output area becomes the crop.
            if (config.respectInputCrop) {
                Rect outputCrop = config.cropRect;
                Rect inputCrop = input.surfaceCropRect;
                boolean contains = outputCrop.contains(inputCrop);
                Logger.checkArgument(String.format("Output crop rect %s must contain input crop rect %s", outputCrop, inputCrop), contains);
                surfaceCropRect = new Rect();
                RectF mappedCrop = new RectF(inputCrop);
                cropTransform.mapRect(mappedCrop);
                mappedCrop.round(surfaceCropRect);
            } else {
                surfaceCropRect = new Rect(0, 0, outputSize.getWidth(), outputSize.getHeight());
            }
            StreamSpecBuilder specBuilder = input.streamSpec.toBuilder();
            specBuilder.resolution = outputSize;
            StreamSpec streamSpec = specBuilder.build();
            // Mirroring combines by XOR: an input already mirrored plus a mirroring config gives
            // false, and exactly one of the two gives true.
            boolean mirrored = input.mirrored != mirroring;
            results.put(config, new OutputSurface(
                    config.targets,
                    config.format,
                    streamSpec,
                    matrix,
                    false,
                    surfaceCropRect,
                    input.surfaceRotation - rotationDegrees,
                    -1,
                    mirrored));
        }
        ((OutputController) this.primary).onInputSurface(input.createSurfaceRequest((BoundCamera) this.secondary, true));
        // Each output is linked to its consumer, and gets its invalidation listener, only after
        // the input surface request has gone to the controller.
        for (Map.Entry entry : (Set<Map.Entry>) ((OutputResultMap) this.tertiary).entrySet()) {
            linkObserver(input, entry);
            ((OutputSurface) entry.getValue()).addOnInvalidatedListener(new OutputRunnable(this, input, entry, 8));
        }
        OutputResultMap resultMap = (OutputResultMap) this.tertiary;
        // A close listener on the input receives the result map, so closing the input can act on
        // every derived output.
        FinisherResultListener closeListener = new FinisherResultListener(0, resultMap);
        input.closeListeners.add(closeListener);
        return (OutputResultMap) this.tertiary;
    }

    /**
     * Resolves every use case id before any camera work starts, so an unknown id throws
     * NullPointerException before tracing begins. The operating mode check is skipped when cameraX
     * is null, but unbinding still runs.
     */
    public final void unbindUseCases(Long providerId, List useCaseIds) {
        ProcessCameraProvider aProcessCameraProvider = (ProcessCameraProvider) ((InstanceManager) this.secondary).getInstance(providerId);
        Objects.requireNonNull(aProcessCameraProvider);

        UseCase[] aUseCaseArr = new UseCase[useCaseIds.size()];
        for (int i = 0; i < useCaseIds.size(); i++) {
            UseCase aUseCase = (UseCase) ((InstanceManager) this.secondary).getInstance(((Number) useCaseIds.get(i)).longValue());
            Objects.requireNonNull(aUseCase);
            aUseCaseArr[i] = aUseCase;
        }

        Trace.beginSection(TraceNames.traceName("CX:unbind"));
        try {
            ThreadUtils.checkMainThread();
            CameraXInstance aCameraXInstance = aProcessCameraProvider.cameraX;
            if (aCameraXInstance != null) {
                ExposureState aExposureState = aCameraXInstance.state;
                if (aExposureState == null) {
                    throw new IllegalStateException("CameraX not initialized yet.");
                }

                // Mode 2 is rejected here. unbindAll must be called first, which sets the mode
                // back to 0.
                if (aExposureState.coordinator.cameraOperatingMode == 2) {
                    throw new UnsupportedOperationException("Unbind usecase is not supported in concurrent camera "
                            + "mode, call unbindAll() first.");
                }
            }

            aProcessCameraProvider.lifecycleCameraRepository.unbind(UseCases.listOf(aUseCaseArr));
        } finally {
            Trace.endSection();
        }
    }

    /**
     * Sets the operating mode to 0 before unbinding. After that, bindToLifecycle and
     * unbindUseCases no longer reject the provider for mode 2.
     */
    public final void unbindAll(Long providerId) {
        ProcessCameraProvider aProcessCameraProvider = (ProcessCameraProvider) ((InstanceManager) this.secondary).getInstance(providerId);
        Objects.requireNonNull(aProcessCameraProvider);
        Trace.beginSection(TraceNames.traceName("CX:unbindAll"));
        try {
            ThreadUtils.checkMainThread();
            ProcessCameraProvider.setCameraOperatingMode(aProcessCameraProvider, 0);
            aProcessCameraProvider.lifecycleCameraRepository.unbindAll();
        } finally {
            Trace.endSection();
        }
    }

    /**
     * Completes the pending zoom token with null only when a capture result's request carries the
     * same crop region last requested. Results from older requests have other crops and are
     * ignored. Both slots are cleared, so only the first match completes the token.
     */
    @Override
    public final void onCaptureCompleted(TotalCaptureResult totalCaptureResult) {
        if (this.quaternary != null) {
            CaptureRequest request = totalCaptureResult.getRequest();
            Rect rect = request == null ? null : request.get(CaptureRequest.SCALER_CROP_REGION);
            if (this.tertiary != null && ((Rect) this.tertiary).equals(rect)) {
                ((DeferrableSurfaceToken) this.quaternary).set(null);
                this.quaternary = null;
                this.tertiary = null;
            }
        }
    }

    @Override
    public final void applyCropRegion(CaptureRequestBuilder b) {
        Rect mZoomCropRect = (Rect) this.secondary;
        if (mZoomCropRect != null) {
            b.setOption(CaptureRequest.SCALER_CROP_REGION, mZoomCropRect, OptionPriority.REQUIRED);
        }
    }

    @Override
    public final Policy applyFilter(Policy policy, Node node) {
        return policy;
    }

    @Override
    public final void handleResult(String message, String details) {
        switch (this.mode) {
            // onDisconnect setValue: the value is remembered for the path only on success.
            // completeWrite runs in both cases and receives the error or null.
            case 10: {
                DatabaseError ds = Repo.errorFromStatus(message, details);
                Repo.warnIfFailed((Repo) this.quaternary, "onDisconnect().setValue", (Path) this.primary, ds);
                if (ds == null) {
                    ((Repo) this.quaternary).onDisconnect.remember((Path) this.primary, (Node) this.secondary);
                }
                ((Repo) this.quaternary).completeWrite((Tag) this.tertiary, ds, (Path) this.primary);
                break; }
            // onDisconnect updateChildren: on success each map entry is remembered at
            // path.child(key). The write is completed once for the whole update.
            case 11: {
                DatabaseError ds2 = Repo.errorFromStatus(message, details);
                Repo.warnIfFailed((Repo) this.quaternary, "onDisconnect().updateChildren", (Path) this.primary, ds2);
                if (ds2 == null) {
                    Iterator it2 = ((Map) this.secondary).entrySet().iterator();
                    while (it2.hasNext()) {
                        Map.Entry entry = (Map.Entry) it2.next();
                        ((Repo) this.quaternary).onDisconnect.remember(((Path) this.primary).child((Path) entry.getKey()), (Node) entry.getValue());
                    }
                }
                ((Repo) this.quaternary).completeWrite((Tag) this.tertiary, ds2, (Path) this.primary);
                break; }
            default: {
                DatabaseError de = Repo.errorFromStatus(message, details);
                Repo.warnIfFailed((Repo) this.quaternary, "Transaction", (Path) this.primary, de);
                ArrayList events = new ArrayList();
                if (de == null) {
                    ArrayList callbacks = new ArrayList();
                    Iterator<TransactionData> it1 = ((List<TransactionData>) this.secondary).iterator();
                    while (it1.hasNext()) {
                        TransactionData txnData = it1.next();
                        // Order matters: writes are acknowledged and events queued first, then the
                        // completed ones are pruned, the remaining queued transactions are sent, and only
                        // after that do user callbacks run on the event thread.
                        txnData.status = 4;
                        events.addAll(((Repo) this.quaternary).syncTree.ackUserWrite(txnData.writeId, false, false, ((Repo) this.quaternary).serverClock));
                        Node node = txnData.resultNode;
                        WriteTree writeTree = new WriteTree((Repo) this.tertiary, txnData.path);
                        Policy policy = Policy.from(node);
                        ListenerWrapper listenerWrapper = new ListenerWrapper(writeTree, policy);
                        callbacks.add(new TransactionCallback(this, txnData, listenerWrapper, 1));
                        EventRaiser eventRaiser = new EventRaiser((Repo) this.quaternary, txnData.handler, QueryParams.defaultAt(txnData.path));
                        ((Repo) this.quaternary).postEvent(eventRaiser);
                    }
                    Repo repo = (Repo) this.quaternary;
                    // Completed transactions under this path are pruned before the whole queue is
                    // sent. The queue is pruned again after sending.
                    repo.pruneTransactions(repo.transactionQueue.subtree((Path) this.primary));
                    Request request = repo.transactionQueue;
                    repo.sendTransactions(request);
                    repo.pruneTransactions(request);
                    ((Repo) this.tertiary).postEvents(events);
                    for (int i = 0; i < callbacks.size(); i++) {
                        ((Repo) this.quaternary).runOnEventThread((Runnable) callbacks.get(i));
                    }
                } else {
                    int statusCode = de.code;
                    // For error code -1, transactions with status 5 move to 6 and all others to 2.
                    // Any other error sets status 6 on all of them and records the error as
                    // abortReason. Both branches then rerun the transactions at this path.
                    if (statusCode == -1) {
                        Iterator<TransactionData> it3 = ((List<TransactionData>) this.secondary).iterator();
                        while (it3.hasNext()) {
                            TransactionData dtData = it3.next();
                            if (dtData.status == 5) {
                                dtData.status = 6;
                            } else {
                                dtData.status = 2;
                            }
                        }
                    } else {
                        Iterator<TransactionData> it4 = ((List<TransactionData>) this.secondary).iterator();
                        while (it4.hasNext()) {
                            TransactionData dtData = it4.next();
                            dtData.status = 6;
                            dtData.abortReason = de;
                        }
                    }
                    ((Repo) this.quaternary).rerunTransactions((Path) this.primary);
                }
            }
        }
    }

    @Override
    public final float getMinZoom() {
        // Digital zoom here never goes below 1.0, which is the full active array.
        return 1.0f;
    }

    @Override
    public final Rect getZoomCropRect() {
        Rect rect;

        // While no zoom ratio has been set, or after reset, the crop is the full sensor active
        // array from the camera characteristics.
        if (this.secondary == null) {
            rect = (Rect) ((CharacteristicsProvider) this.primary).get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
            Objects.requireNonNull(rect);
        } else {
            rect = (Rect) this.secondary;
        }

        return rect;
    }

    @Override
    public final void setZoomRatio(float zoomRatio, DeferrableSurfaceToken token) {
        // Centres a crop of the active array scaled by 1/zoomRatio. For 4000x3000 at ratio 2, the
        // crop is 2000x1500 with left 1000 and top 750, giving Rect(1000, 750, 3000, 2250). Ratio
        // 1 gives the full array.
        Rect rect = (Rect) ((CharacteristicsProvider) this.primary).get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        Objects.requireNonNull(rect);
        float width = rect.width();
        float height = rect.height();
        float cropWidth = width / zoomRatio;
        float cropHeight = height / zoomRatio;

        float left = (width - cropWidth) * 0.5f;
        float top = (height - cropHeight) * 0.5f;

        this.secondary = new Rect((int) left,
                (int) top, (int) (left + cropWidth),
                (int) (top + cropHeight));

        // A still-pending earlier token is failed with CameraException before the new one replaces
        // it, so each caller's token is settled once.
        if (this.quaternary != null) {
            ((DeferrableSurfaceToken) this.quaternary).setException(new CameraException("There is a new zoomRatio being set"));
        }

        // tertiary keeps the crop that onCaptureCompleted must see in a result before the new
        // token completes.
        this.tertiary = this.secondary;
        this.quaternary = token;
    }

    @Override
    public final CameraResolver getDelegate() {
        return (CameraResolver) this.primary;
    }

    /**
     * A missing value or one below 1.0 is clamped to 1.0. A device reporting 0.8 yields 1.0, and
     * 4.0 is returned as is.
     */
    @Override
    public final float getMaxZoom() {
        Float mMaxZoom;
        mMaxZoom = (Float) ((CharacteristicsProvider) this.primary).get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        if (mMaxZoom == null) {
            return 1.0f;
        }
        if (mMaxZoom < 1.0f) {
            return 1.0f;
        }
        return mMaxZoom;
    }

    /**
     * An empty proposal becomes an empty policy under this filter's comparator. Otherwise the
     * priority is cleared and every child outside the range is replaced with EMPTY. The delegate
     * resolves against the adjusted policy, which is also returned.
     */
    @Override
    public final Policy resolve(Policy current, Policy proposed, ResolveCallback callback) {
        Policy adjustedPolicy;

        if (proposed.node.isEmpty()) {
            adjustedPolicy = new Policy(Constraint.EMPTY, (PriorityComparator) this.secondary);
        } else {
            adjustedPolicy = new Policy(proposed.node.updatePriority(Constraint.EMPTY),
                    proposed.index, proposed.indexData);
            Iterator<Candidate> candidateIter = proposed.iterator();
            while (candidateIter.hasNext()) {
                Candidate c = candidateIter.next();
                if (!isInRange(c)) {
                    adjustedPolicy = adjustedPolicy.updateChild(c.key, Constraint.EMPTY);
                }
            }
        }

        ((CameraResolver) this.primary).resolve(current, adjustedPolicy, callback);
        return adjustedPolicy;
    }

    @Override
    public final Policy resolveWithPolicy(Policy policy, Spec spec, Node node, Path path, FilterPolicy filterPolicy, ResolveCallback callback) {
        Node adjNode;
        // A child outside the range is passed on as EMPTY, so the delegate treats it as absent
        // instead of as the given node.
        if (isInRange(new Candidate(spec, node))) {
            adjNode = node;
        } else {
            adjNode = Constraint.EMPTY;
        }
        return ((CameraResolver) this.primary).resolveWithPolicy(policy, spec, adjNode, path, filterPolicy, callback);
    }

    /**
     * Clears both the requested and the pending crop, so getZoomCropRect falls back to the full
     * array. Any waiting token fails with "Camera is not active."
     */
    @Override
    public final void reset() {
        this.tertiary = null;
        this.secondary = null;
        if (this.quaternary != null) {
            ((DeferrableSurfaceToken) this.quaternary).setException(new CameraException("Camera is not active."));
            this.quaternary = null;
        }
    }

    @Override
    public final boolean isAvailable() {
        return true;
    }

    /**
     * Requires a LifecycleOwner in quaternary and resolves all referenced objects before binding.
     * The operating mode is rejected if it is 2 and set to 1 before binding. A newly created
     * camera is registered and announced to Dart, and its identifier is returned.
     */
    public final Long bindToLifecycle(Long providerId, Long cameraSelectorRef, List useCaseIds) {
        LifecycleCamera mLifecycleCamera;
        Long mLong;

        if (this.quaternary == null) {
            throw new IllegalStateException("LifecycleOwner must be set to get ProcessCameraProvider instance.");
        }

        ProcessCameraProvider provider = (ProcessCameraProvider) ((InstanceManager) this.secondary).getInstance(providerId);
        Objects.requireNonNull(provider);
        CameraSelector aCameraSelector = (CameraSelector) ((InstanceManager) this.secondary).getInstance(cameraSelectorRef);
        Objects.requireNonNull(aCameraSelector);

        UseCase[] aUseCaseArr = new UseCase[useCaseIds.size()];
        for (int i = 0; i < useCaseIds.size(); i++) {
            UseCase aUseCase = (UseCase) ((InstanceManager) this.secondary).getInstance(((Number) useCaseIds.get(i)).longValue());
            Objects.requireNonNull(aUseCase);
            aUseCaseArr[i] = aUseCase;
        }

        LifecycleOwner aLifecycleOwner = (LifecycleOwner) this.quaternary;
        ErrorReporter.checkNotNullParameter(aLifecycleOwner, "lifecycleOwner");
        Trace.beginSection(TraceNames.traceName("CX:bindToLifecycle"));
        try {
            CameraXInstance mCameraXInstance = provider.cameraX;
            boolean concurrent = false;
            ExposureState state;
            if (mCameraXInstance != null) {

                state = mCameraXInstance.state;
                if (state == null) {
                    throw new IllegalStateException("CameraX not initialized yet.");
                }

                int operatingMode = state.coordinator.cameraOperatingMode;
                if (operatingMode == 2) {
                    concurrent = true;
                }
            }
            if (concurrent) {
                throw new UnsupportedOperationException(
                        "bindToLifecycle for single camera is not supported in" +
                                " concurrent camera mode, call unbindAll() first");
            }

            ProcessCameraProvider.setCameraOperatingMode(provider, 1);
            mLifecycleCamera = provider.bindUseCases(aLifecycleOwner, aCameraSelector, aUseCaseArr);

        } finally {
            Trace.endSection();
        }

        BinaryMessenger mBinaryMessenger = (BinaryMessenger) this.primary;
        InstanceManager mInstanceManager = (InstanceManager) this.secondary;
        // Only a camera the manager does not hold yet is registered and announced. Rebinding an
        // existing camera just returns its known identifier.
        if (!mInstanceManager.containsInstance(mLifecycleCamera)) {
            ReplyFactory mReplyFactory = new ReplyFactory(18);
            mLong = mInstanceManager.addInstance(mLifecycleCamera);
            CameraPluginHandler mCameraPluginHandler = new CameraPluginHandler(mBinaryMessenger,
                    "dev.flutter.pigeon.CameraFlutterApi.create", new StandardMessageCodec());
            mCameraPluginHandler.send(new ArrayList<>(Collections.singletonList(mLong)),
                    new ReplyCallback(3, mReplyFactory));
        }

        mLong = ((InstanceManager) this.secondary).getIdentifier(mLifecycleCamera);
        Objects.requireNonNull(mLong);
        return mLong;
    }

    /**
     * Completes the pending token with null. quaternary must hold a token at this point, or the
     * cast value is null and the call throws.
     */
    @Override
    public final void cancelFocus() {
        ((DeferrableSurfaceToken) this.quaternary).set(null);
    }

    @Override
    public final void setListener(Listener listener) {
        ((VideoRecorder) this.tertiary).outputListener = listener;
    }

    @Override
    public final PriorityComparator getIndex() {
        return (PriorityComparator) this.secondary;
    }

    /**
     * Builds the OutputSpec from the input resolution and the config's crop, rotation and
     * mirroring. The camera is included only when the input has a camera transform. It must run on
     * the main thread, and each result can be linked only once.
     */
    public final void linkObserver(OutputSurface mOutputSurface, Map.Entry mOutputResultEntry) {
        OutputSurface result = (OutputSurface) mOutputResultEntry.getValue();
        OutputSpec spec = new OutputSpec(mOutputSurface.streamSpec.surfaceResolution, ((OutputConfig) mOutputResultEntry.getKey()).cropRect, mOutputSurface.hasCameraTransform ? (BoundCamera) this.secondary : null, ((OutputConfig) mOutputResultEntry.getKey()).rotationDegrees, ((OutputConfig) mOutputResultEntry.getKey()).mirroring);
        int format = ((OutputConfig) mOutputResultEntry.getKey()).format;
        Objects.requireNonNull(result);
        ThreadUtils.checkMainThread();
        result.checkNotClosed();
        Logger.checkState("Consumer can only be linked once.", !result.linked);
        result.linked = true;
        OutputSource source = result.surfaceSource;
        // Waits for the source surface, runs the OutputTask on it, and sends any failure to the
        // ErrorHandler. Both steps use a direct executor, so they run on whichever thread
        // completes the surface future.
        Futures.addCallback(Futures.transformAsync(source.getSurface(), new OutputTask(result, source, format, spec, null), UseCases.directExecutor()), new ErrorHandler(this, 6, result), UseCases.directExecutor());
    }

    public final void dispatchSemanticsAction(int nodeId, AccessibilityBridge.Action action) {
        ((FlutterJNI) this.secondary).dispatchSemanticsAction(nodeId, action);
    }

    public final void dispatchSemanticsActionWithArgs(int nodeId, AccessibilityBridge.Action action, Serializable args) {
        ((FlutterJNI) this.secondary).dispatchSemanticsAction(nodeId, action, args);
    }

    /**
     * Gathers every camera's info within a trace section, then registers and announces the ones
     * the manager does not hold. Identifiers come back in repository order. A null cameraX fails
     * in checkNotNull before any camera is read.
     */
    public final ArrayList getAvailableCameraInfos(Long providerId) {
        ProcessCameraProvider provider;

        provider = (ProcessCameraProvider) ((InstanceManager) secondary).getInstance(providerId);
        Objects.requireNonNull(provider);

        ArrayList<CameraInfo> cameraInfos;
        Trace.beginSection(TraceNames.traceName("CX:getAvailableCameraInfos"));

        try {
            cameraInfos = new ArrayList<CameraInfo>();
            CameraXInstance cameraX = provider.cameraX;
            ErrorReporter.checkNotNull(cameraX);
            Iterator cameras = cameraX.cameraRepository.getCameras().iterator();
            while (cameras.hasNext()) {
                CameraInfo cameraInfo = ((BoundCamera) cameras.next())
                        .getCameraInfo();
                ErrorReporter.checkNotNullExpressionValue(cameraInfo, "camera.cameraInfo");

                cameraInfos.add(cameraInfo);
            }
        } finally {
            Trace.endSection();
        }
        ArrayList<Object> identifiers = new ArrayList<Object>();

        BinaryMessenger messenger = (BinaryMessenger) this.primary;
        InstanceManager instanceManager = (InstanceManager) this.secondary;

        for (CameraInfo cameraInfo : cameraInfos) {
            if (!((InstanceManager) this.secondary).containsInstance(cameraInfo)) {
                ReplyFactory replyFactory = new ReplyFactory(19);
                if (!instanceManager.containsInstance(cameraInfo)) {
                    Long identifier = instanceManager.addInstance(cameraInfo);

                    CameraPluginHandler channel = new CameraPluginHandler(messenger, "dev.flutter.pigeon.CameraInfoFlutterApi.create", new StandardMessageCodec());
                    channel.send(new ArrayList<>(Collections.singletonList(identifier)), new ReplyCallback(4, replyFactory));
                }
            }
            identifiers.add(((InstanceManager) this.secondary).getIdentifier(cameraInfo));
        }

        return identifiers;
    }

    public final List snapshotSessions() {
        // Returns the shared empty list without taking the lock when nothing is stored. Otherwise
        // it copies under the list's lock, so callers can iterate the copy without holding the
        // lock.
        if (((ArrayList) this.primary).isEmpty()) {

            return Collections.emptyList();
        }

        synchronized ((ArrayList) this.primary) {
            return new ArrayList((ArrayList) this.primary);
        }
    }

    public final byte[] buildHandshakeRequest() {
        String path = ((URI) this.primary).getRawPath();
        path = path.isEmpty() ? "/" : path;
        String query = ((URI) this.primary).getRawQuery();
        String requestUri = path + (query == null ? "" : "?" + query);
        String host = ((URI) this.primary).getHost();
        String hostHeader = ((URI) this.primary).getPort() != -1 ?
                host + ":" + ((URI) this.primary).getPort() : host;

        LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();
        headersMap.put("Host", hostHeader);
        headersMap.put("Upgrade", "websocket");
        headersMap.put("Connection", "Upgrade");
        headersMap.put("Sec-WebSocket-Version", "13");
        headersMap.put("Sec-WebSocket-Key", (String) this.tertiary);
        if (this.secondary != null) {
            headersMap.put("Sec-WebSocket-Protocol", (String) this.secondary);
        }
        // Extra headers are added only under names not already present. Keys are compared exactly,
        // so "Host" cannot be replaced through the map.
        if (this.quaternary != null) {
            for (String keys : (Set<String>) ((Map) this.quaternary).keySet()) {
                if (!headersMap.containsKey(keys)) {
                    headersMap.put(keys, (String) ((Map) this.quaternary).get(keys));
                }
            }
        }

        String requestLine = Strings.join("GET ", requestUri, " HTTP/1.1\r\n");
        String headerLines = "";
        // Headers are written in insertion order, each ending in CRLF. The final CRLF added below
        // ends the header block.
        for (String keys : (Set<String>) headersMap.keySet()) {
            headerLines = ChannelNames.appendAndBuild(new StringBuilder().append(headerLines).append(keys).append(": "),
                    headersMap.get(keys), "\r\n");
        }
        String request = PluginUtils.concatStrings(requestLine + headerLines, "\r\n");
        return request.getBytes(Charset.defaultCharset());
    }

    @Override
    public final void onAudioData(AudioPacket aAudioPacket) {
        VideoRecorder recorder = (VideoRecorder) this.tertiary;
        // Audio state 3 means encoded audio should not be arriving at all. The packet is closed
        // first so it is released before the AssertionError.
        if (recorder.audioState == 3) {
            aAudioPacket.close();
            throw new AssertionError("Audio is not enabled but audio encoded data is being produced.");
        }
        // Before the audio track exists, packets are queued unless recording is stopping. The
        // muxer starts as soon as video data is also pending, and until then audio waits for the
        // video keyframe.
        if (recorder.audioTrack == null) {
            if (!recorder.stopping) {
                recorder.pendingAudio.enqueue(new AudioBuffer(aAudioPacket));
                if (recorder.pendingVideo != null) {
                    Logger.debug("Recorder", "Received audio data. Starting muxer...");
                    recorder.startMuxer((MuxerConfig) this.secondary);
                } else {
                    Logger.debug("Recorder", "Cached audio data while we wait for video keyframe before starting muxer.");
                }
            } else {
                Logger.debug("Recorder", "Drop audio data since recording is stopping.");
            }
        } else {
            try {
                recorder.writeAudioData(aAudioPacket, (MuxerConfig) this.secondary);
            } catch (Throwable error) {
                if (aAudioPacket != null) {
                    try {
                        aAudioPacket.close();
                    } catch (Throwable suppressed) {
                        error.addSuppressed(suppressed);
                    }
                }
                throw error;
            }
        }
        // Every path that returns normally ends here and closes the packet.
        aAudioPacket.close();
    }

    @Override
    public final void onVideoData(VideoPacket aVideoPacket) {
        // Once the recorder has recorded an error cause, video packets are no longer passed to the
        // consumer.
        if (((VideoRecorder) this.tertiary).errorCause == null) {
            ((PacketConsumer) this.primary).accept(aVideoPacket);
        }
    }

}
