/*
 * Captures the transitions one fragment operation will use: the constructor picks them from the
 * operation's fragment by final state and pop direction, and resolveTransition maps a chosen
 * transition object to a handler.
 */
package unnamed;

import android.transition.Transition;

import androidx.fragment.app.Fragment;

public final class FragmentTransitionInfo extends androidx.fragment.app.e {
   public final Object primaryTransition;
   public final boolean allowOverlap;
   public final Object sharedTransition;

   public FragmentTransitionInfo(androidx.fragment.app.t operation, CancelSignal signal, boolean isPop, boolean providesSharedElementTransition) {
      super(operation, signal);
      int finalState = operation.a;
      Fragment fragment = operation.c;
      // A final state of 2 takes the enter side (reenter on pop) with the fragment's overlap flag;
      // any other state takes exit or return, with overlap always allowed.
      if (finalState == 2) {
         this.primaryTransition = isPop ? fragment.getReenterTransition() : fragment.getEnterTransition();
         this.allowOverlap = isPop ? fragment.getAllowReturnTransitionOverlap() : fragment.getAllowEnterTransitionOverlap();
      } else {
         this.primaryTransition = isPop ? fragment.getReturnTransition() : fragment.getExitTransition();
         this.allowOverlap = true;
      }

      if (providesSharedElementTransition) {
         // Pop uses the shared-element return transition, otherwise the shared-element enter
         // transition.
         this.sharedTransition = isPop ? fragment.getSharedElementReturnTransition() : fragment.getSharedElementEnterTransition();
      } else {
         this.sharedTransition = null;
      }
   }

   public final TransitionHandler resolveTransition(Object transition) {
      if (transition == null) {
         return null;
      } else {
         TransitionHandler handler = TransitionHandlers.platform;
         // Framework Transitions go to the platform handler; anything else must be accepted by the
         // support handler or an IllegalArgumentException is thrown.
         if (!(transition instanceof Transition)) {
            handler = TransitionHandlers.support;
            if (handler == null || !handler.canHandle(transition)) {
               throw new IllegalArgumentException("Transition " + transition + " for fragment " + this.a.c + " is not a valid framework " +
                  "Transition or AndroidX Transition");
            }
         }
         return handler;
      }
   }
}
