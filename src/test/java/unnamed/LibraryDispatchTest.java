/*
 * Checks small helper classes built directly, with no activity: an outcome receiver that resumes
 * once, a suspended step and semaphore segment creation, a launcher delegate that reads its target
 * from an AtomicReference on each launch, and a view model factory whose int argument changes what
 * create returns.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The library classes for outcomes, launchers and view model creation. */
@RunWith(RobolectricTestRunner.class)
public class LibraryDispatchTest {

    @Test
    public void onlyTheFirstOutcomeResumesTheContinuation() {
        List<Object> outcomes = new ArrayList<>();
        ContinuationOutcomeReceiver receiver = new ContinuationOutcomeReceiver(outcomes::add);
        IllegalStateException error = new IllegalStateException("lost");
        // The error arrives first, so it is the single outcome delivered, and the later result is
        // dropped.
        receiver.onError(error);
        receiver.onResult("late");
        assertEquals(1, outcomes.size());
        // The delivered failure wraps the very same exception instance.
        assertSame(error, ((ResultFailure) outcomes.get(0)).exception);
        // toString exposes the flag that blocks any further outcome.
        assertEquals("ContinuationOutcomeReceiver(outcomeReceived = true)", receiver.toString());
    }

    @Test
    public void aSuspendedStepRunsItsStateMachineWithTheResultAndSegmentsChain() {
        SuspendContinuation step = new SuspendContinuation(c -> "ran with " + ((SuspendContinuation) c).result, null);
        // The lambda reads the result that invokeSuspend stored on the continuation, so "ran with
        // x" shows the result was set before the state machine ran.
        assertEquals("ran with x", step.invokeSuspend("x"));
        assertTrue(step.label < 0);
        SemaphoreChunk first = (SemaphoreChunk) SemaphoreSegmentFactory.CREATE_SEGMENT.invoke(0L, null);
        // The id here is an int while the one above is a long; both are accepted, and the new
        // chunk links back to first through prev.
        SemaphoreChunk next = (SemaphoreChunk) SemaphoreSegmentFactory.CREATE_SEGMENT.invoke(1, first);
        assertSame(first, next.prev);
        assertEquals(1L, next.id);
    }

    @Test
    public void aLaunchBeforeTheLauncherIsSetFailsAndLaterOnesAreForwarded() {
        AtomicReference<ResultLauncher> ref = new AtomicReference<>();
        ActivityResultLauncherDelegate delegate = new ActivityResultLauncherDelegate(ref);
        try {
            delegate.launch("early");
            // Reached only if launch returned; with the reference still empty, it must throw
            // IllegalStateException.
            fail();
        } catch (IllegalStateException expected) {
        }
        List<Object> launched = new ArrayList<>();
        ref.set(new ResultLauncher() {
            @Override
            public void launch(Object input) {
                launched.add(input);
            }
        });
        // The delegate reads the reference at launch time, so setting it later is enough. The
        // early input was not queued, so only "late" arrives.
        delegate.launch("late");
        assertEquals("[late]", launched.toString());
    }

    public static final class CountingModel extends ViewModelBase {
    }

    /**
     * Being abstract, it cannot be instantiated, which drives create into its failure path.
     */
    private abstract static class AbstractModel extends ViewModelBase {
    }

    @Test
    public void createMakesTheClassAskedForAndReportsAFailedCreation() {
        WebViewSupport factory = new WebViewSupport(0);
        assertEquals(CountingModel.class, factory.createWithArgs(CountingModel.class, new CreationArgs()).getClass());
        // With 20, create ignores the class it is asked for and returns a PlainViewModel.
        assertEquals(PlainViewModel.class, new WebViewSupport(20).create(CountingModel.class).getClass());
        try {
            factory.create(AbstractModel.class);
            fail();
        } catch (RuntimeException expected) {
            assertTrue(expected.getMessage().startsWith("Cannot create an instance of "));
        }
    }
}
