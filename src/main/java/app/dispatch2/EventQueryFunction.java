/*
 * Serves three callbacks from one owner and event pair. apply loads events in two phases: first up
 * to the configured cap for the event's own priority, then filling the remaining room from each
 * other priority. It then attaches rows from event_metadata to the matching events by id.
 * attachCompleter hands owner a wrapped completer and returns event, and invoke forwards to kb0.b.
 */
package app.dispatch2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import r5.j;

import xd.N_2;

import yads.af;
import yads.kb0;
import yads.mf1;
import yads.pa0;
import yads.ye_2;

public final class EventQueryFunction implements mf1, Y0.b_2.c_2, y5.o_2.a_2 {

    public final Object owner;
    public final Object event;

    public EventQueryFunction(Object o, Object _e) {
        owner = o;
        event = _e;
    }

    @Override
    public Object apply(Object t) {
        final SQLiteDatabase db = (SQLiteDatabase) t;
        final y5.o_2 val = (y5.o_2) owner;
        final y5.e_2 config = val.e;
        // config.c() is the total cap. For example, with a cap of 10 and 4 events found for the
        // event's own priority, the loop below asks the next priority for 6.
        final ArrayList events = val.p(db,
                (j) event,
                config.c());
        for (final o5.e_2 priority : o5.e_2.values()) {
            // The event's own priority was already queried above, so it is skipped rather than
            // fetched twice.
            if (priority == ((j) event).c) {
                continue;
            }
            final int remainingEventsToFetch = config.c() - events.size();
            // Stops once the cap is reached, so priorities later in values() order are not
            // queried.
            if (remainingEventsToFetch <= 0) {
                break;
            }
            events.addAll(val.p(db,
                    ((j) event).e(priority),
                    remainingEventsToFetch));
        }

        final Map<Long, Set<y5.o_2.b_2>> eventIdsToMetadata = new HashMap<>();
        // Builds an IN list of event ids; for example, ids 3, 7 and 9 give event_id IN (3,7,9),
        // and an empty list gives event_id IN ().
        StringBuilder where = new StringBuilder();
        where.append("event_id IN (");
        for (int i = 0; i < events.size(); i++) {
            where.append(((y5.h_2) events.get(i)).b());
            if (i < events.size() - 1) {
                where.append(',');
            }
        }
        where.append(')');
        final String metadata_query = where.toString();
        // try-with-resources closes the cursor even if reading a row throws.
        try (final Cursor cursor =
                     db.query(
                             "event_metadata",
                             new String[]{
                                     "event_id",
                                     "name",
                                     "value"
                             },
                             metadata_query,
                             null,
                             null,
                             null,
                             null
                     )
        ) {
            while (cursor.moveToNext()) {
                final long eventId = cursor.getLong(0);
                // Rows are grouped by event id, and a set is created the first time an id appears.
                Set<y5.o_2.b_2> metadata = eventIdsToMetadata.get(eventId);
                if (metadata == null) {
                    metadata = new HashSet<>();
                    eventIdsToMetadata.put(eventId, metadata);
                }
                metadata.add(new y5.o_2.b_2(cursor.getString(1), cursor.getString(2)));
            }
        }

        // A ListIterator lets each event that has metadata be replaced in place, which keeps the
        // list's order and size. Events without metadata stay as they were.
        final ListIterator events_mut = events.listIterator();
        while (events_mut.hasNext()) {
            final y5.h_2 event = (y5.h_2) events_mut.next();
            if (!eventIdsToMetadata.containsKey(event.b())) {
                continue;
            }
            final r5.h_2.a_2 builder =
                    event.a().m();
            for (final y5.o_2.b_2 metadata :
                    eventIdsToMetadata.get(event.b())) {
                builder.a(metadata.a, metadata.b);
            }
            // The replacement keeps the event's b() and c() values and carries the rebuilt a(),
            // with every metadata pair for that id added.
            events_mut.set(new y5.b_2(
                    event.b(),
                    event.c(),
                    builder.b()
            ));
        }

        return events;
    }

    @Override
    public Object attachCompleter(Y0.b_2.a_2 completer) {
        ((N_2) owner).z(new n3.a_2(completer, (N_2) owner));
        return event;
    }

    @Override
    public void invoke(Object o) {
        kb0.b((ye_2) owner, (pa0) event, (af) o);
    }
}
