/*
 * Builds a vector image resource from an XML parser positioned on vector drawable markup. A
 * builder is created from the parser and theme, then each element is fed to VectorXmlParsing in
 * turn, with the parser advanced after every element until the document ends, and what the builder
 * produces is wrapped with the resource id.
 */
package app.compose.resources;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.Xml;

import app.vector.VectorXmlParser;
import app.vector.VectorXmlParsing;

public final class VectorResources {
          public static final VectorResourceStore.VectorResource loadVectorResource(Resources.Theme theme, Resources res, XmlResourceParser parser, int resId) {
                try {
                      AttributeSet attrs = Xml.asAttributeSet(parser);
                      VectorXmlParser xmlPullParser = new VectorXmlParser(parser, 0, 2, null);
                      androidx.compose.ui.graphics.vector.c_2.a_2 builder = VectorXmlParsing.createBuilder(xmlPullParser, res, theme, attrs);
                      int currentValidStateCount = 0;
                      while (!VectorXmlParsing.isAtEnd(parser)) {
                            // The count returned by each call is carried into the next, so every
                            // element is parsed with the state left by the earlier ones.
                            currentValidStateCount = VectorXmlParsing.parseCurrentElement(xmlPullParser, res, attrs, theme, builder, currentValidStateCount);
                            parser.next();
                      }
                      VectorResourceStore.VectorResource vectorResource = new VectorResourceStore.VectorResource(builder.f(), resId);
                      return vectorResource;
                } catch (Throwable thrown) {
                      // Any failure, checked or not, propagates unchanged; the throw keyword only
                      // satisfies the compiler because throwUnchecked never returns.
                      throw throwUnchecked(thrown);
                }
          }

          // Rethrows checked parser and I/O exceptions without declaring them
          @SuppressWarnings("unchecked")
          private static <T extends Throwable> RuntimeException throwUnchecked(Throwable thrown) throws T {
                throw (T) thrown;
          }
}
