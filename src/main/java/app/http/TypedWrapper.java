/*
 * Bundles many unrelated helpers behind one class: the int type selects the role, and value holds
 * the object that role works on. Constructors set both, often choosing an SDK-specific
 * implementation; instance methods then cast value to what their role needs, while the static
 * helpers use no instance state. One path turns captured camera image packets into JPEG packets
 * through apply, another names and writes network cache files, and a set of write methods emit
 * protobuf fields through a wrapped CodedOutputStream. The rest answer menu, window-insets, future
 * and content-provider callbacks by forwarding to value.
 */
package app.http;

import camera.ImageCapture;
import camera.ImageCaptureException;
import camera.ImageProxy;
import camera.Logger;
import camera.SurfaceEntry;

import host.HostContext;
import host.HostSettings;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ContentProviderClient;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.DynamicRangeProfiles;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.util.Size;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.v0_2;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.s_2;
import androidx.appcompat.widget.x_2;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.datastore.preferences.protobuf.ByteString;
import androidx.datastore.preferences.protobuf.CodedOutputStream;
import androidx.datastore.preferences.protobuf.Schema;
import androidx.datastore.preferences.protobuf.b_2;

import capture.JpegInput;

import impl.CaptureResult;
import impl.Config;
import impl.ConfigDefaults;
import impl.ConfigOption;
import impl.ObjectHolder;
import impl.OptionPriority;
import impl.OptionsBundle;
import impl.ReadableConfig;

import utils.Exif;
import utils.TransformUtils;

import j$.util.Objects;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import cache.CacheDirProvider;

import clip.InputContentInfoBase;

import compat.CharacteristicsCompat;

import dynamicrange.DynamicRangeProfilesAdapter;
import dynamicrange.DynamicRanges;

import encoding.EncodingException;

import exif.ExifReader;

import fonts.FontInfo;
import fonts.FontSource;

import futures.FutureCallback;
import futures.FutureChain;

import graphics.StyleExtractor;

import inputcontent.InputContentInfo25;

import layout.CoordinatorParams;

import menu.MenuBuilder;
import menu.MenuCallback;

import node.ToolbarBinding;

import processing.DefaultSurfaceProcessor;
import processing.Packet;
import processing.SurfaceOutputImpl;

import provider.ContentQueryWrapper;

import quirk.DeviceQuirks;
import quirk.ImageQuirk;
import quirk.IncorrectJpegMetadataQuirk;

import session.CaptureSession;
import session.CaptureStates;
import session.OpenerImpl;
import session.OptionMatcher;
import session.SynchronizedSession;

import task.OutputTask;
import task.ProcessorTask;

import viewcompat.ContentInfoBuilder31;
import viewcompat.ContentInfoBuilderCompat;
import viewcompat.InsetsBuilderImpl;
import viewcompat.InsetsBuilderImpl20;
import viewcompat.InsetsBuilderImpl29;
import viewcompat.InsetsBuilderImpl30;
import viewcompat.InsetsCompat;
import viewcompat.InsetsImpl;
import viewcompat.InsetsListener;
import viewcompat.MenuProvider;

import workaround.CameraQuirk;
import workaround.CameraQuirks;
import workaround.ConfigQuirk;

public final class TypedWrapper
    implements MenuCallback, FutureCallback, ReadableConfig, CallbackToFutureAdapter.Resolver, InsetsListener, StyleExtractor, ContentQueryWrapper
{

  // Selects which of the roles below this instance plays.
  public int type;

	/**
	 * Each method casts this object to the type its role expects, so calling a method meant for
	 * another role throws ClassCastException on a non-null mismatched value.
	 */
	public final Object value;

  public TypedWrapper(Object value, int type) {
    this.type = type;
    this.value = value;
  }

  public TypedWrapper(FontSource fontSource) {
    type = 21;
    value = fontSource;
  }

  /**
   * Builds the default value for a role: types 11, 12 and 18 look up a quirk by its class, 13
   * starts an empty LinkedHashSet, 16 wraps a fresh lock object in an ObjectHolder, 26 picks an
   * insets builder by SDK level, and every other code gets an empty ArrayDeque.
   */
  public TypedWrapper(int type) {
    this.type = type;
    switch (type) {
      case 11:
        value = (CameraQuirk) CameraQuirks.quirks.get(CameraQuirk.class);
        break;
      case 12:
        value = (ConfigQuirk) CameraQuirks.quirks.get(ConfigQuirk.class);
        break;
      case 13:
        value = new LinkedHashSet<>();
        break;
      case 16: {
        Object lock = new Object();
        value = new ObjectHolder(lock);
        break;
      }
      case 18:
        value = (ImageQuirk) DeviceQuirks.quirks.get(ImageQuirk.class);
        break;
      case 26: {
        int sdk = Build.VERSION.SDK_INT;
        // API 30 and up get the 30 builder, 29 gets the 29 builder, and anything older gets the 20
        // builder; the insets-copying constructor below picks the same way.
        if (sdk >= 30) {
          value = new InsetsBuilderImpl30();
        } else if (sdk >= 29) {
          value = new InsetsBuilderImpl29();
        } else {
          value = new InsetsBuilderImpl20();
        }
        break;
      }
      default:
        value = new ArrayDeque<>();
        break;
    }
  }

  /**
   * Rejects a null stream with NullPointerException before storing anything, then sets the
   * stream's c field to this wrapper; writeGroup later hands that same c to the schema, so nested
   * group contents are written back through this wrapper.
   */
  public TypedWrapper(CodedOutputStream output) {
    type = 28;
    Charset charset = androidx.datastore.preferences.protobuf.c0_2.a;
    if (output == null) {
      throw new NullPointerException("output");
    }
    value = output;
    output.c = this;
  }

  public TypedWrapper(HostSettings settings) {
    type = 15;
    value = new v0_2(settings, 15);
  }

  public TypedWrapper(HostContext context, GestureDetector.OnGestureListener listener) {
    this(context, listener, null);
  }

	/**
	 * The two-argument form reaches here with a null handler.
	 */
	public TypedWrapper(Context context, GestureDetector.OnGestureListener listener, Handler handler) {
		this.type = 25;
		this.value = new GestureDetector(context, listener, handler);
	}

  public TypedWrapper(Uri contentUri, ClipDescription description, Uri linkUri) {
    type = 27;
    if (Build.VERSION.SDK_INT >= 25) {
      value = new InputContentInfo25(contentUri, description, linkUri);
    } else {
      value = new InputContentInfoBase(8, contentUri, description, linkUri);
    }
  }

  /**
   * Copies the given set, so later changes to the argument do not reach this wrapper.
   */
  public TypedWrapper(LinkedHashSet set) {
    type = 13;
    value = new LinkedHashSet<>(set);
  }

  /**
   * acquireUnstableContentProviderClient returns null when no provider serves the URI; close and
   * query both check for that null.
   */
  public TypedWrapper(Context context, Uri uri) {
    type = 23;
    value = context.getContentResolver().acquireUnstableContentProviderClient(uri);
  }

  public TypedWrapper(ClipData clip, int source) {
    type = 24;
    if (Build.VERSION.SDK_INT >= 31) {
      value = new ContentInfoBuilder31(clip, source);
    } else {
      value = new ContentInfoBuilderCompat(clip, source);
    }
  }

  public TypedWrapper(InsetsCompat insets) {
    type = 26;
    int sdk = Build.VERSION.SDK_INT;
    if (sdk >= 30) {
      value = new InsetsBuilderImpl30(insets);
    } else if (sdk >= 29) {
      value = new InsetsBuilderImpl29(insets);
    } else {
      value = new InsetsBuilderImpl20(insets);
    }
  }

	// Re-encodes a YUV image as a JPEG packet cropped to the packet's crop rectangle.
	public static Packet yuvToJpegPacket(JpegInput input) throws ImageCaptureException {
		Packet packet = input.packet;
		ImageProxy image = (ImageProxy) packet.data;
		Rect cropRect = packet.cropRect;
		byte[] bytes;
		try {
			// Encoding failures surface as ImageCaptureException, the exception apply rethrows.
			bytes = com.bumptech.glide.d_2.f2(image, cropRect, input.jpegQuality, packet.rotationDegrees);
		} catch (EncodingException e) {
			throw new ImageCaptureException("Failed to encode the image to JPEG.", e);
		}
		Exif exif;
		// The Exif is parsed back from the freshly encoded bytes rather than taken from the input
		// packet.
		try {
			ByteArrayInputStream stream = new ByteArrayInputStream(bytes);
			exif = new Exif(new ExifReader(stream));
		} catch (IOException e) {
			throw new ImageCaptureException("Failed to extract Exif from YUV-generated JPEG", e);
		}
		// The encoded image holds only the cropped area, so size and rect both come from the crop
		// rectangle, with rect anchored at the origin; a crop of (100, 50, 740, 530) gives size
		// 640x480 and rect (0, 0, 640, 480).
		Size size = new Size(cropRect.width(), cropRect.height());
		Rect rect = new Rect(0, 0, cropRect.width(), cropRect.height());
		int rotationDegrees = packet.rotationDegrees;
		RectF normalizedRect = TransformUtils.NORMALIZED_RECT;
		// The matrix is a copy shifted by the crop's top-left corner, so it maps into the cropped
		// buffer; the crop above adds a translation of (-100, -50), and the packet's own matrix is
		// left untouched.
		Matrix matrix = new Matrix(packet.sensorToBufferTransform);
		matrix.postTranslate(-cropRect.left, -cropRect.top);
		CaptureResult captureResult = packet.cameraCaptureResult;
		// The new packet carries format 256, the format apply routes to trimJpegPacket, and keeps
		// the input's rotation and capture result.
		return new Packet(bytes, exif, 256, size, rect, rotationDegrees, matrix, captureResult);
	}

	// Builds the cache file name from the URL, hashing it when it would be too long.
	public static String cacheFileName(String url, FileExtension fileExtension, boolean temp) {
		String extension = fileExtension.extension;
		if (temp) {
			// For temp files, the extension becomes the helper's result from ".temp" and the
			// original extension; its length is what the limit below subtracts.
			extension = com.google.android.gms.internal.ads.c_2.h(".temp", extension);
		}
		// Every run of non-word characters is removed, so a/b-c.json becomes abcjson, and
		// different URLs can map to the same name.
		String name = url.replaceAll("\\W+", "");
		// The name may be at most 242 minus the extension length; with a 5-character extension the
		// limit is 237, so a 300-character name is replaced by its hex digest.
		int maxLength = 242 - extension.length();
		if (name.length() > maxLength) {
			MessageDigest digest;
			try {
				// Without MD5 available, the name is cut to the limit instead of hashed.
				digest = MessageDigest.getInstance("MD5");
			} catch (NoSuchAlgorithmException e) {
				name = name.substring(0, maxLength);
				return com.google.android.gms.internal.ads.c_2.j("lottie_cache_", name, extension);
			}
			// The digest is taken of the stripped name, not the raw URL, using the platform
			// default charset; its 16 bytes become 32 lowercase hex characters.
			byte[] hash = digest.digest(name.getBytes());
			StringBuilder builder = new StringBuilder();
			for (int i = 0; i < hash.length; i++) {
				builder.append(String.format("%02x", hash[i]));
			}
			name = builder.toString();
		}
		return com.google.android.gms.internal.ads.c_2.j("lottie_cache_", name, extension);
	}

	/**
	 * Returns a role-10 wrapper around the camera's dynamic range profiles on API 33 and up when
	 * the characteristics report them, and DynamicRanges.DEFAULT otherwise, including when the key
	 * is absent.
	 */
	public static TypedWrapper fromCameraCharacteristics(CharacteristicsCompat characteristics) {
		int sdk = Build.VERSION.SDK_INT;
		TypedWrapper ranges = null;
		if (sdk >= 33) {
			DynamicRangeProfiles profiles = (DynamicRangeProfiles) characteristics.get(
					CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES
			);
			if (profiles != null) {
				com.bumptech.glide.c_2.j(
						"DynamicRangeProfiles can only be converted to DynamicRangesCompat on API 33 or higher.",
						sdk >= 33
				);
				ranges = new TypedWrapper(new DynamicRangeProfilesAdapter(profiles), 10);
			}
		}
		return ranges == null ? DynamicRanges.DEFAULT : ranges;
	}

	@Override
	public final void findOptions(OptionMatcher matcher) {
		ConfigDefaults.findOptions(this, matcher);
	}

	// Copies the JPEG bytes, dropping data before the second SOI marker when the metadata is broken.
	public final Packet trimJpegPacket(JpegInput input) {
		Packet packet = input.packet;
		v0_2 holder = (v0_2) value;
		ImageProxy image = (ImageProxy) packet.data;
		IncorrectJpegMetadataQuirk quirk = (IncorrectJpegMetadataQuirk) holder.c;
		int start = 0;
		byte[] bytes;
		if (quirk != null) {
			// Both branches rewind and copy the buffer's whole capacity, so the copy starts at
			// byte 0 whatever the buffer's position was.
			ByteBuffer buffer = image.getPlanes()[0].getBuffer();
			int capacity = buffer.capacity();
			bytes = new byte[capacity];
			((Buffer) buffer).rewind();
			buffer.get(bytes);
			// Walk the segments after SOI looking for the SOS marker.
			int index = 2;
			boolean sosFound = false;
			while (index + 4 <= capacity && bytes[index] == (byte) 0xFF) {
				if (bytes[index + 1] == (byte) 0xDA) {
					sosFound = true;
					break;
				}
				index += ((bytes[index + 2] & 0xff) << 8 | bytes[index + 3] & 0xff) + 2;
			}
			// When no SOS is reached, the first FF D8 from offset 2 becomes the new start; if none
			// is found, start stays -1 and the bytes are kept whole.
			if (!sosFound) {
				// Look for a second SOI marker.
				start = -1;
				int position = 2;
				while (position + 1 <= capacity) {
					if (bytes[position] == (byte) 0xFF && bytes[position + 1] == (byte) 0xD8) {
						start = position;
						break;
					}
					position++;
				}
			}
			// When SOS was found, start is still 0, so the copy only cuts the array to the
			// buffer's limit; otherwise it drops everything before the second SOI.
			if (start != -1) {
				bytes = Arrays.copyOfRange(bytes, start, buffer.limit());
			}
		} else {
			ByteBuffer buffer = image.getPlanes()[0].getBuffer();
			bytes = new byte[buffer.capacity()];
			((Buffer) buffer).rewind();
			buffer.get(bytes);
		}
		Exif exif = packet.exif;
		// The input packet must already carry Exif; a null one throws here.
		Objects.requireNonNull(exif);
		Size size = packet.size;
		Rect cropRect = packet.cropRect;
		int rotationDegrees = packet.rotationDegrees;
		Matrix transform = packet.sensorToBufferTransform;
		CaptureResult captureResult = packet.cameraCaptureResult;
		return new Packet(bytes, exif, 256, size, cropRect, rotationDegrees, transform, captureResult);
	}

	public final void resetPending() {
		// Under the lock on lockedFlashMode, this clears any locked flash mode and, when the
		// locked value differs from the current flash mode, pushes the current mode to camera
		// control; with nothing locked it does nothing.
		ImageCapture imageCapture = (ImageCapture) this.value;
		AtomicReference lockedFlashMode = imageCapture.lockedFlashMode;
		synchronized(lockedFlashMode) {
			Integer locked = (Integer) imageCapture.lockedFlashMode.getAndSet(null);
			if(locked != null && locked.intValue() != imageCapture.getFlashMode()) {
				imageCapture.trySetFlashModeToCameraControl();
			}
		}
	}

	@Override
	public final boolean containsOption(ConfigOption key) {
		return ConfigDefaults.containsOption(this, key);
	}

	@Override
	public final Object retrieveOption(ConfigOption key) {
		return ConfigDefaults.retrieveOption(this, key);
	}

	public final void writeBool(int fieldNumber, boolean value) throws IOException {
		((CodedOutputStream) this.value).writeBool(fieldNumber, value);
	}

	@Override
	public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
		// The completer is stored on the FutureChain after a check on whether one is already set;
		// the returned string only labels the future.
		com.bumptech.glide.c_2.j("The result can only set once!", ((FutureChain) value).completer == null);
		((FutureChain) value).completer = completer;
		return "FutureChain[" + value + "]";
	}

	@Override
	public final Set getPriorities(ConfigOption key) {
		return ConfigDefaults.getPriorities(this, key);
	}

	@Override
	public final int getWeight(Object font) {
		return ((FontInfo) font).weight;
	}

	public final void writeBytes(int fieldNumber, ByteString value) throws IOException {
		((CodedOutputStream) this.value).writeBytes(fieldNumber, value);
	}

	public final void writeDouble(int fieldNumber, double value) throws IOException {
		CodedOutputStream output = (CodedOutputStream) this.value;
		// Doubles go out as their raw IEEE 754 bits, so NaN payloads pass unchanged; writeFloat
		// does the same with 32 bits.
		output.O(fieldNumber, Double.doubleToRawLongBits(value));
	}

	@Override
	public final void onMenuModeChange(MenuBuilder menu) {
		// Role 4 forwards to the ActionMenuView's callback when one is set, and role 5 ignores the
		// event; any other role treats value as a Toolbar and, depending on its presenter, calls
		// dispatchPrepareOptionsMenu for each registered menu provider.
		switch(type) {
			case 4: {
				MenuCallback callback = ((ActionMenuView) value).x;
				if(callback != null) {
					callback.onMenuModeChange(menu);
				}
				return;
			}
			case 5:
				break;
			default: {
				androidx.appcompat.widget.o_2 presenter = ((Toolbar) value).b.v;
				if(presenter == null || !presenter.k()) {
					for (MenuProvider provider : (CopyOnWriteArrayList<MenuProvider>) ((Toolbar) value).I.b) {
						((androidx.fragment.app.v0_2) provider).a.dispatchPrepareOptionsMenu(menu);
					}
				}
				break;
			}
		}
	}

	@Override
	public final OptionPriority getOptionPriority(ConfigOption key) {
		return ConfigDefaults.getOptionPriority(this, key);
	}

	public final void writeEnum(int fieldNumber, int value) throws IOException {
		((CodedOutputStream) this.value).Q(fieldNumber, value);
	}

	public final void writeFixed32(int fieldNumber, int value) throws IOException {
		((CodedOutputStream) this.value).M(fieldNumber, value);
	}

	@Override
	public final void close() {
		Object client = this.value;
		// The client is null when no provider matched the URI at construction, and only a real
		// client is released.
		if(((ContentProviderClient) client) != null) {
			((ContentProviderClient) client).release();
		}
	}

	public final void writeFixed64(int fieldNumber, long value) throws IOException {
		((CodedOutputStream) this.value).O(fieldNumber, value);
	}

	@Override
	public final boolean onMenuItemSelected(MenuBuilder menu, MenuItem menuItem) {
		int type = this.type;
		boolean handled = false;
		switch(type) {
			case 4: {
				s_2 listener = ((ActionMenuView) value).C;
				if(listener != null) {
					v0_2 wrapper = (v0_2) listener;
					if(((Toolbar) wrapper.c).I.a(menuItem)) {
						handled = true;
					}
				}
				return handled;
			}
			case 5:
				com.google.android.gms.internal.ads.c_2.s(((x_2) value).f);
				return false;
			default: {
				return false;
			}
		}
	}

	public final void writeFloat(int fieldNumber, float value) throws IOException {
		CodedOutputStream output = (CodedOutputStream) this.value;
		output.M(fieldNumber, Float.floatToRawIntBits(value));
	}

	public final void writeGroup(int fieldNumber, Schema schema, Object value) throws IOException {
		CodedOutputStream output = (CodedOutputStream) this.value;
		b_2 message = (b_2) value;
		// The message is framed by calls with 3 and 4, protobuf's start-group and end-group wire
		// types, and the schema writes its body through the back-reference set in the constructor.
		output.W(fieldNumber, 3);
		schema.b(message, output.c);
		output.W(fieldNumber, 4);
	}

	public final void writeInt32(int fieldNumber, int value) throws IOException {
		((CodedOutputStream) this.value).Q(fieldNumber, value);
	}

	@Override
	public final Config getConfig() {
		return OptionsBundle.EMPTY;
	}

	// Converts a captured image packet to a JPEG packet and closes the source image.
	public final Object apply(Object input) {
		// Dispatches on packet format: 35 goes through YUV re-encoding, 256 through
		// trimJpegPacket, and anything else throws IllegalArgumentException; on every path, the
		// finally block closes the source image.
		JpegInput in = (JpegInput) input;
		try {
			Packet packet = in.packet;
			int format = packet.format;
			if (format == 35) {
				return yuvToJpegPacket(in);
			}
			if (format != 256) {
				throw new IllegalArgumentException("Unexpected format: " + format);
			}
			return trimJpegPacket(in);
		} catch (ImageCaptureException e) {
			// ImageCaptureException is checked, and rethrow lets it leave apply unwrapped.
			throw rethrow(e);
		} finally {
			((ImageProxy) in.packet.data).close();
		}
	}

	public final void writeInt64(int fieldNumber, long value) throws IOException {
		((CodedOutputStream) this.value).Z(fieldNumber, value);
	}

	@Override
	public final Set listOptions() {
		return ConfigDefaults.listOptions(this);
	}

	public final void writeMessage(int fieldNumber, Schema schema, Object value) throws IOException {
		((CodedOutputStream) this.value).S(fieldNumber, (b_2) value, schema);
	}

	@Override
	public final InsetsCompat onApplyWindowInsets(View view, InsetsCompat insets) {
		CoordinatorLayout coordinatorLayout = (CoordinatorLayout) value;
		// Work happens only when the insets differ from the stored ones, so a repeated dispatch
		// neither changes flags nor requests layout.
		if(!Objects.equals(coordinatorLayout.p, insets)) {
			coordinatorLayout.p = insets;
			coordinatorLayout.q = insets.getSystemWindowInsetTop() > 0;
			// q records whether the top system inset is positive; drawing is disabled only when
			// that is false and there is no background.
			coordinatorLayout.setWillNotDraw(!coordinatorLayout.q && coordinatorLayout.getBackground() == null);
			InsetsImpl impl = insets.impl;
			if(!impl.isConsumed()) {
				int childCount = coordinatorLayout.getChildCount();
				for(int i = 0; i < childCount; ++i) {
					View child = coordinatorLayout.getChildAt(i);
					if((ViewCompat.getFitsSystemWindows(child)) && (((CoordinatorParams) child.getLayoutParams()).behavior) != null && impl.isConsumed()) {
						break;
					}
				}
			}
			coordinatorLayout.requestLayout();
		}
		return insets;
	}

	public final void writeSFixed32(int fieldNumber, int value) throws IOException {
		((CodedOutputStream) this.value).M(fieldNumber, value);
	}

	public final void writeSFixed64(int fieldNumber, long value) throws IOException {
		((CodedOutputStream) this.value).O(fieldNumber, value);
	}

	public final InsetsCompat getWindowInsets() {
		Object builder = this.value;
		// Builds insets from whichever SDK-specific builder the constructor chose.
		return ((InsetsBuilderImpl) builder).build();
	}

	/**
	 * ZigZag maps signed to unsigned so small magnitudes stay small: 0→0, -1→1, 1→2, -2→3; the
	 * arithmetic shift yields all ones for negative values.
	 */
	public final void writeSInt32(int fieldNumber, int value) throws IOException {
		((CodedOutputStream) this.value).X(
				fieldNumber,
				value >> 31 ^ value << 1
		);
	}

	/**
	 * The same ZigZag mapping on 64 bits, shifting by 63 instead of 31.
	 */
	public final void writeSInt64(int fieldNumber, long value) throws IOException {
		((CodedOutputStream) this.value).Z(
				fieldNumber,
				value >> 63 ^ value << 1
		);
	}

	public final File writeTempCacheFile(String url, InputStream inputStream, FileExtension extension) throws IOException {
		// Streams the input into a temp-named file under parentDir in 1024-byte chunks; the output
		// stream is closed before the input stream, both are closed on failure too, and the
		// failure is then rethrown.
		File file = new File(this.parentDir(), cacheFileName(url, extension, true));
		try {
			FileOutputStream outputStream = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[1024];
				for(int read = inputStream.read(buffer); read != -1; read = inputStream.read(buffer)) {
					outputStream.write(buffer, 0, read);
				}
				outputStream.flush();
			}
			catch(Throwable throwable) {
				outputStream.close();
				throw throwable;
			}
			outputStream.close();
		}
		catch(Throwable throwable) {
			inputStream.close();
			throw throwable;
		}
		inputStream.close();
		return file;
	}

	public final void writeUInt32(int fieldNumber, int value) throws IOException {
		((CodedOutputStream) this.value).X(fieldNumber, value);
	}

	@Override
	public final void onFailure(Throwable t) {
		// Role 8 stops the opener under the session lock and, for states with ordinal 3, 5 or 6,
		// closes the session unless the failure is a cancellation. Role 9 closes its session and
		// reports a configure failure. Other roles only log.
		switch(this.type) {
			case 8:
				synchronized(((CaptureSession) this.value).lock) {
					((OpenerImpl) ((CaptureSession) this.value).sessionOpener.impl).stop();
					int state = CaptureStates.ordinalOf(((CaptureSession) this.value).state);
					if((state == 3 || state == 5 || state == 6) && !(t instanceof CancellationException)) {
						Logger.warn("CaptureSession", "Opening session with fail ".concat(CaptureStates.nameOf(((CaptureSession) this.value).state)), t);
						((CaptureSession) this.value).finishClose();
					}
				}
				return;
			case 9: {
				((SynchronizedSession) this.value).finishClose();
				SynchronizedSession session = (SynchronizedSession) this.value;
				session.captureSessionRepository.onCaptureSessionConfigureFail(session);
				return;
			}
			default:
				Logger.warn("SurfaceProcessorNode", "Downstream node failed to provide Surface.", t);
				return;
		}
	}

	@Override
	public final void onSuccess(Object object) {
		// Roles 8 and 9 ignore success. Other roles close the surface output at once if the
		// processor is already released, and otherwise hand it to the processor with two tasks
		// built around it.
		switch(this.type) {
			case 8: {
				return;
			}
			case 9: {
				return;
			}
			default: {
				SurfaceEntry surfaceOutput = (SurfaceEntry) object;
				DefaultSurfaceProcessor processor = (DefaultSurfaceProcessor) ((ToolbarBinding) this.value).processor;
				if(processor.released.get()) {
					((SurfaceOutputImpl) surfaceOutput).close();
				}
				else {
					processor.executeSafely(new ProcessorTask(25, processor, surfaceOutput), new OutputTask(surfaceOutput, 13));
				}
				return;
			}
		}
	}

	public final void writeUInt64(int fieldNumber, long value) throws IOException {
		((CodedOutputStream) this.value).Z(fieldNumber, value);
	}

	@Override
	public final Object retrieveOptionWithPriority(ConfigOption key, OptionPriority priority) {
		return ConfigDefaults.retrieveOptionWithPriority(this, key, priority);
	}

	@Override
	public final Cursor query(Uri uri, String[] projection, String[] selectionArgs) {
		Object client = this.value;
		// Returns null with no client, as it does when the provider call throws RemoteException;
		// the selection is fixed to "query = ?", so selectionArgs must supply one value.
		if(((ContentProviderClient) client) == null) {
			return null;
		}
		try {
			return ((ContentProviderClient) client).query(uri, projection, "query = ?", selectionArgs, null, null);
		}
		catch(RemoteException e) {
			Log.w("FontsProvider", "Unable to query the content provider", e);
			return null;
		}
	}

	@Override
	public final boolean isItalic(Object font) {
		return ((FontInfo) font).italic;
	}

	@Override
	public final Object retrieveOptionOrDefault(ConfigOption key, Object defaultValue) {
		return ConfigDefaults.retrieveOptionOrDefault(this, key, defaultValue);
	}

	public final File parentDir() {
		// A plain file at the directory's path is deleted first so the directory can be created
		// there; the returned File is that path whether or not creation succeeded.
		File file = new File(((CacheDirProvider) this.value).context.getCacheDir(), "lottie_network_cache");
		if(file.isFile()) {
			file.delete();
		}
		if(!file.exists()) {
			file.mkdirs();
		}
		return file;
	}

	// Rethrows a checked exception without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
		// T is inferred as an unchecked type at the call site, so a checked exception passes
		// through callers that do not declare it; the method never returns, and its
		// RuntimeException return type only lets callers write throw rethrow(e).
		throw (T) x;
	}
}
