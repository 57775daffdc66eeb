/*
 * Two-argument function whose branch is picked by kind: kind 0 appends a context element to a
 * comma-separated string, and any other kind adds an element to a keyed context, replacing any
 * entry with the same key.
 */
package unnamed;

public final class CombiningFunction implements BinaryFunction {
   public final int kind;

   public CombiningFunction(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      switch (kind) {
         case 0 : {
            String text = (String) first;
            ContextElement element = (ContextElement) second;
            text.getClass();
            element.getClass();
            // An empty accumulator yields just the element, so folding A then B from "" gives "A"
            // then "A, B".
            if (text.length() == 0) {
               return element.toString();
            } else {
               return new StringBuilder(text).append(", ").append(element).toString();
            }
         }
         default: {
            KeyedContext left = (KeyedContext) first;
            ContextElement element = (ContextElement) second;
            left.getClass();
            KeyedContext result = element;
            element.getClass();
            // Dropping the element's key first lets the new element replace an old one; if nothing
            // else remains, the element alone is returned.
            KeyedContext remaining = left.without(element.getKey());
            EmptyContext empty = EmptyContext.INSTANCE;
            if (remaining != empty) {
               // Keeps the interceptor element outermost
               WebViewSupport key = WebViewSupport.TYPE_ZERO;
               ContextInterceptor interceptor = (ContextInterceptor) remaining.get(key);
               if (interceptor == null) {
                  result = new ContextPair(element, remaining);
               } else {
                  KeyedContext rest = remaining.without(key);
                  // When the interceptor was the only other entry, the pair is just interceptor
                  // and element.
                  if (rest == empty) {
                     result = new ContextPair(interceptor, result);
                  } else {
                     result = new ContextPair(interceptor, new ContextPair(element, rest));
                  }
               }
            }
            return result;
         }
      }
   }

}
