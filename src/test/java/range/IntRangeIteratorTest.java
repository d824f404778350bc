package range;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import org.junit.Test;

public class IntRangeIteratorTest {

    @Test
    public void stepsFromFirstToLastThenStops() {
        // From 1 with step 3: 1, then 4, then 7, which equals the end and is included, while 10
        // would pass it.
        IntRangeIterator iterator = new IntRangeIterator(1, 7, 3);
        List<Integer> values = new ArrayList<>();
        while (iterator.hasNext()) values.add(iterator.nextInt());
        assertEquals(List.of(1, 4, 7), values);
        // A start above the end yields nothing at all.
        assertFalse(new IntRangeIterator(5, 1, 1).hasNext());
        try {
            iterator.nextInt();
            org.junit.Assert.fail();
        } catch (NoSuchElementException expected) {
        }
    }
}
