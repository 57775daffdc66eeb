/*
 * One class implementing several callback and factory interfaces, with the int type choosing
 * behavior where it matters. Static helpers fetch a bitmap or text from a URL and delete text
 * around a collapsed selection while keeping AtomicSpans whole. The instance methods create view
 * models by type, build a platform database open-helper, decline submenus, and throw
 * UnsupportedOperationException from the WebView provider entry points.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.Selection;
import android.webkit.WebView;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public class WebViewSupport implements ContextKey, WebViewProviderSource, MenuCallback, ViewModelFactory, HelperFactory {
   public static WebViewSupport primary;
   public static WebViewSupport secondary;
   /**
    * CombiningFunction uses this instance as the key under which the interceptor element is looked
    * up.
    */
   public static final WebViewSupport TYPE_ZERO = new WebViewSupport(0);
   public static final WebViewSupport TYPE_ONE = new WebViewSupport(1);
   /**
    * Shared zero-length array returned by getSupportedFeatures.
    */
   public static final String[] EMPTY_STRINGS = new String[0];
   public static final WebViewSupport TYPE_THREE = new WebViewSupport(3);
   public static final WebViewSupport TYPE_FOUR = new WebViewSupport(4);
   public static final WebViewSupport TYPE_FIVE = new WebViewSupport(5);
   public static final WebViewSupport TYPE_SIX = new WebViewSupport(6);
   public static final WebViewSupport TYPE_SEVEN = new WebViewSupport(7);
   /**
    * Only create tests the value: 17 and 20 pick fixed view models, and every other value,
    * including the predefined 0 to 7, builds by reflection.
    */
   public final int type;

   public WebViewSupport(int type) {
      this.type = type;
   }

   /**
    * Returns null when the address is malformed, the connection fails or the stream is not a
    * decodable image; an opened connection is disconnected either way.
    */
   public static Bitmap fetchBitmap(String address) {
      Bitmap bitmap = null;
      HttpURLConnection conn = null;
      try {
         URL url = new URL(address);
         conn = (HttpURLConnection) url.openConnection();
         conn.connect();
         InputStream inpStream = conn.getInputStream();
         bitmap = BitmapFactory.decodeStream(inpStream);
      } catch (Exception ex) {
         ex.printStackTrace();
      } finally {
         if (conn != null) {
            conn.disconnect();
         }
      }
      return bitmap;
   }

   public static String fetchText(String address) {
      // Each line read, the last included, gets this separator appended.
      String newline = System.getProperty("line.separator");
      String result = "";
      BufferedReader buffin = null;
      try {
         URL url = new URL(address);
         BufferedInputStream buffinStream = new BufferedInputStream(url.openStream());
         InputStreamReader isr = new InputStreamReader(buffinStream);
         buffin = new BufferedReader(isr);
         while (true) {
            String inputLine = buffin.readLine();
            if (inputLine == null) break;
            result = result + inputLine + newline;
         }
         // Drops one trailing character: lines "a" and "b" with a "\n" separator build "a\nb\n"
         // and return "a\nb".
         if (result.length() > 1) {
            result = result.substring(0, result.length() - 1);
         }
      } catch (Exception ex) {
         // Any failure, a malformed address included, yields an empty string.
         System.out.println(ex);
         result = "";
      } finally {
         try {
            if (buffin != null) {
               buffin.close();
            }
         } catch (Exception ignored) {
         }
      }
      return result;
   }

   // Deletes text around a collapsed selection. The range is widened to cover whole
   // AtomicSpans, and nothing is deleted unless such a span lies in it.
   public static boolean deleteSurroundingCharacters(EditConnection editor, Editable editable, int before, int after, boolean inCodePoints) {
      // Null text or a negative count returns false at once.
      if (editable != null && before >= 0 && after >= 0) {
         int selectionStart = Selection.getSelectionStart(editable);
         int selectionEnd = Selection.getSelectionEnd(editable);
         // Only a collapsed cursor qualifies; a missing or non-empty selection returns false.
         if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
            int start;
            int end;
            if (inCodePoints) {
               // Walk back over whole code points; an unpaired surrogate gives -1
               int remaining = Math.max(before, 0);
               int length = editable.length();
               if (selectionStart < 0 || length < selectionStart || remaining < 0) {
                  start = -1;
               } else {
                  start = selectionStart;
                  boolean waitingForHigh = false;
                  // Example: cursor 3 after "a" and a surrogate pair, before 1: index 2 is a low
                  // surrogate, index 1 its high surrogate, so start becomes 1.
                  while (remaining != 0) {
                     start--;
                     if (start < 0) {
                        // Running out of text stops at 0, unless a low surrogate is still waiting
                        // for its high half, which gives -1.
                        start = waitingForHigh ? -1 : 0;
                        break;
                     }
                     char c = editable.charAt(start);
                     if (waitingForHigh) {
                        if (!Character.isHighSurrogate(c)) {
                           start = -1;
                           break;
                        }
                        remaining--;
                        waitingForHigh = false;
                     } else if (!Character.isSurrogate(c)) {
                        remaining--;
                     } else if (Character.isHighSurrogate(c)) {
                        start = -1;
                        break;
                     } else {
                        waitingForHigh = true;
                     }
                  }
               }

               // Walk forward over whole code points; an unpaired surrogate gives -1
               remaining = Math.max(after, 0);
               length = editable.length();
               if (selectionEnd < 0 || length < selectionEnd || remaining < 0) {
                  end = -1;
               } else {
                  end = selectionEnd;
                  boolean waitingForLow = false;
                  while (remaining != 0) {
                     // Running past the end stops at the text length, unless a high surrogate is
                     // still waiting for its low half.
                     if (end >= length) {
                        end = waitingForLow ? -1 : length;
                        break;
                     }
                     char c = editable.charAt(end);
                     if (waitingForLow) {
                        if (!Character.isLowSurrogate(c)) {
                           end = -1;
                           break;
                        }
                        remaining--;
                        end++;
                        waitingForLow = false;
                     } else if (!Character.isSurrogate(c)) {
                        remaining--;
                        end++;
                     } else if (Character.isLowSurrogate(c)) {
                        end = -1;
                        break;
                     } else {
                        end++;
                        waitingForLow = true;
                     }
                  }
               }

               // Any unpaired surrogate on either side cancels the delete.
               if (start == -1 || end == -1) {
                  return false;
               }
            } else {
               // Counts are UTF-16 units clamped to the text: cursor 2 with before 5 gives start
               // 0.
               start = Math.max(selectionStart - before, 0);
               end = Math.min(selectionEnd + after, editable.length());
            }

            AtomicSpan[] spans = editable.getSpans(start, end, AtomicSpan.class);
            if (spans != null && spans.length > 0) {
               // Each overlapping span widens the range to cover it whole: range 6 to 7 with a
               // span 4 to 9 becomes 4 to 9.
               for (AtomicSpan span : spans) {
                  int spanStart = editable.getSpanStart(span);
                  int spanEnd = editable.getSpanEnd(span);
                  start = Math.min(spanStart, start);
                  end = Math.max(spanEnd, end);
               }

               start = Math.max(start, 0);
               end = Math.min(end, editable.length());
               // The batch edit brackets the delete so the editor handles it as one change.
               editor.beginBatchEdit();
               editable.delete(start, end);
               editor.endBatchEdit();
               return true;
            }
         }
      }
      return false;
   }

   public Signature[] getSignatures(PackageManager pm, String packageName) throws PackageManager.NameNotFoundException {
      // Throws NameNotFoundException when the package is not installed; signatures is filled
      // because of the GET_SIGNATURES flag.
      PackageInfo packageinfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
      return packageinfo.signatures;
   }

   public boolean isSpannedSequence(CharSequence text) {
      // True only for SpannableText instances, not for other spanned text.
      return text instanceof SpannableText;
   }

   @Override
   public void onCloseMenu(MenuModel menu, boolean allMenusAreClosing) {
   }

   @Override
   public ViewModelBase create(Class modelClass) {
      // Type 17 returns an androidx.fragment.app.p built with true, type 20 a PlainViewModel, and
      // other types call the class's accessible no-argument constructor, reporting instantiation
      // or access failures through Checks.fail.
      ViewModelBase result;
      if (type != 17) {
         if (type != 20) {
            result = null;
            // result stays null when newInstance throws.
            try {
               ViewModelBase instance = (ViewModelBase) modelClass.newInstance();
               instance.getClass();
               result = instance;
            } catch (InstantiationException e) {
               Checks.fail("Cannot create an instance of ", modelClass, e);
            } catch (IllegalAccessException e) {
               Checks.fail("Cannot create an instance of ", modelClass, e);
            }
         } else {
            result = new PlainViewModel();
         }
      } else {
         result = new androidx.fragment.app.p(true);
      }
      return result;
   }

   @Override
   public DatabaseOpenHelper createHelper(HelperConfig config) {
      // Passes the config's context, name, callback and noBackupDirectory value straight to a
      // PlatformOpenHelper.
      return new PlatformOpenHelper(config.context, config.name, config.callback, config.noBackupDirectory);
   }

   @Override
   public WebViewProviderBoundaryInterface createWebView(WebView view) {
      throw new UnsupportedOperationException("This should never happen, if this method was called it means we're trying to reach into WebView APK code on an incompatible device. This most likely means the current method is being called too early, or is being called on start-up rather than lazily");
   }

   @Override
   public String[] getSupportedFeatures() {
      return EMPTY_STRINGS;
   }

   @Override
   public ViewModelBase createWithArgs(Class modelClass, CreationArgs args) {
      // The args are ignored; every branch delegates to create, which applies the type-based
      // choice.
      ViewModelBase result;
      switch (type) {
         case 17: {
            result = create(modelClass);
            break;
         }
         case 20: {
            result = create(modelClass);
            break;
         }
         default:
            result = create(modelClass);
      }

      return result;
   }

   @Override
   public boolean onOpenSubMenu(MenuModel menu) {
      // Returning false declines to handle submenu opening.
      return false;
   }

   @Override
   public StaticsBoundaryInterface getStatics() {
      throw new UnsupportedOperationException("This should never happen, if this method was called it means we're trying to reach into WebView APK code on an incompatible device. This most likely means the current method is being called too early, or is being called on start-up rather than lazily");
   }
}
