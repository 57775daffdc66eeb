/*
 * A two-argument function reference, shared as CREATE_SEGMENT, that builds a SemaphoreChunk from a
 * numeric id and the previous chunk.
 */
package unnamed;

public final class SemaphoreSegmentFactory extends FunctionRef implements TwoArgFunction {
    public static final SemaphoreSegmentFactory CREATE_SEGMENT = new SemaphoreSegmentFactory(2, SemaphoreSupport.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

    public SemaphoreSegmentFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object id, Object previous) {
        // The id may be any Number and is narrowed to long. The previous argument must be a
        // SemaphoreChunk or null, or the cast fails.
        return new SemaphoreChunk(((Number) id).longValue(), (SemaphoreChunk) previous, 0);
    }
}
