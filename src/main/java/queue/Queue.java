package queue;

import java.util.ArrayList;
import java.util.List;

/** Tasks waiting while current is busy. */
public final class Queue {
    public final List tasks = new ArrayList();
    public Object current;
}
