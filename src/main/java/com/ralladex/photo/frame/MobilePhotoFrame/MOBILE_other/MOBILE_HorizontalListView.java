/*
 * Lays out one child per adapter item in a single horizontal row and scrolls the row by shifting
 * those children. Data goes from the adapter through syncChildren, which runs from measure or
 * layout when dataChanged is set or the child count differs from the adapter's. It then goes
 * through measureItem and onMeasure, then onLayout, which works out contentWidth and maxX.
 * onLayout also applies a pending selection or the fling position, clamps nextX to [0, maxX] and
 * calls positionChildren. Drags move the children at once through scrollChildrenNow. Flings drive
 * the Scroller, and each layout pass posts the next until the fling ends.
 */
package com.ralladex.photo.frame.MobilePhotoFrame.MOBILE_other;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.ArrayList;

import unnamed.HorizontalListTouchListener;
import unnamed.ListDataObserver;
import unnamed.RequestLayoutRunnable;

/**
 * A single-row strip that lays its adapter's views side by side and scrolls them sideways by
 * drag and fling. Every adapter item gets a child view, so a child's index is its position.
 * A tap on an item is reported to the OnItemClickListener with that item's position.
 */
public class MOBILE_HorizontalListView extends AdapterView<ListAdapter> {

    /** The adapter whose views are shown, or null. */
    public ListAdapter adapter;

    /** Observer registered on {@link #adapter}; rebuilds the strip when the data changes. */
    public final ListDataObserver dataObserver = new ListDataObserver(this);

    /** Every touch event passes through this listener to {@link #gestureDetector}. */
    public final HorizontalListTouchListener touchListener = new HorizontalListTouchListener(this);

    /** Turns touches into taps, drags and flings. */
    public final GestureDetector gestureDetector;

    /** Runs flings. Each layout pass reads it and posts another pass until it finishes. */
    public final Scroller scroller;

    /** Set when the adapter's data changed; the next measure or layout rebinds the children. */
    public boolean dataChanged = true;

    /** Plain flag the data observer clears on every change. Nothing else reads it. */
    public boolean dataLowNotified;

    /** Scroll offset, in pixels from the start of the content, at which the children are laid out. */
    public int currentX;

    /** Scroll offset wanted for the next placement of the children. */
    public int nextX;

    /** Largest scroll offset: content width less the inner width of the strip, at least 0. */
    public int maxX;

    /** Total width of the children, margins included, from the last layout pass. */
    public int contentWidth;

    /** True once the current gesture has become a sideways drag; children then stop getting it. */
    public boolean dragging;

    /** True when the current gesture's down stopped a running fling, so its tap selects nothing. */
    public boolean downStoppedFling;

    /** Position to scroll to on the next layout pass, or INVALID_POSITION. */
    public int pendingSelection = INVALID_POSITION;

    /** View type of each child when it was bound, index for index. */
    public final ArrayList<Integer> childViewTypes = new ArrayList<>();

    /**
     * Scratch rectangle reused by childIndexAt for each child's hit test, so a tap allocates
     * nothing.
     */
    private final Rect hitRect = new Rect();

    public MOBILE_HorizontalListView(Context context) {
        this(context, null);
    }

    public MOBILE_HorizontalListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The scroller and detector are built before any touch or layout can read them; the detector's
     * callbacks are the inner StripGestureListener, so they change this view's scroll fields
     * directly.
     */
    public MOBILE_HorizontalListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new StripGestureListener());
        // No long presses, so a slow tap still counts as a tap.
        gestureDetector.setIsLongpressEnabled(false);
    }

    // ---- Static accessors used by the helper classes ----

    public static GestureDetector getGestureDetector(MOBILE_HorizontalListView listView) {
        return listView.gestureDetector;
    }

    public static void setDataChanged(MOBILE_HorizontalListView listView, boolean changed) {
        // Setting true makes the next measure or layout call syncChildren, which rebinds every
        // child from position 0.
        listView.dataChanged = changed;
    }

    public static void setDataLowNotified(MOBILE_HorizontalListView listView, boolean notified) {
        listView.dataLowNotified = notified;
    }

    /** Stops any fling and forgets the drag in progress. */
    public static void resetTouchState(MOBILE_HorizontalListView listView) {
        // forceFinished(true) stops the fling where it is, so the next layout pass keeps nextX
        // instead of taking the scroller's position.
        listView.scroller.forceFinished(true);
        listView.dragging = false;
        listView.downStoppedFling = false;
    }

    /** Removes every child, scrolls back to the start and asks for a new layout. */
    public static void reset(MOBILE_HorizontalListView listView) {
        // Children go without a layout request of their own; childViewTypes is cleared with them
        // so entry i still belongs to child i.
        listView.removeAllViewsInLayout();
        listView.childViewTypes.clear();
        listView.scroller.forceFinished(true);
        listView.currentX = 0;
        listView.nextX = 0;
        listView.maxX = 0;
        listView.contentWidth = 0;
        listView.pendingSelection = INVALID_POSITION;
        // With dataChanged set, the next measure rebinds everything against the current adapter.
        listView.dataChanged = true;
        listView.invalidate();
        listView.requestLayout();
    }

    // ---- AdapterView ----

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter newAdapter) {
        // Unregistering first keeps later changes to the old adapter from rebuilding this strip.
        if (adapter != null) {
            adapter.unregisterDataSetObserver(dataObserver);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        // Touch state is cleared before reset, which then removes children, zeroes the offsets and
        // requests layout.
        resetTouchState(this);
        reset(this);
    }

    @Override
    public int getCount() {
        // A null adapter counts as empty.
        return adapter == null ? 0 : adapter.getCount();
    }

    /** No item is ever selected. */
    @Override
    public View getSelectedView() {
        return null;
    }

    /** Scrolls so the item at {@code position} starts the strip, or sits as far left as it can. */
    @Override
    public void setSelection(int position) {
        // The offset is applied in onLayout once children are measured. Example: items 100 px
        // wide, no margins, position 3 gives nextX 300, then clamped to maxX. A negative position
        // or one past the last child matches no index and leaves nextX unchanged.
        pendingSelection = position;
        // Stopping the fling keeps onLayout from replacing the selection offset with the
        // scroller's position.
        scroller.forceFinished(true);
        requestLayout();
    }

    // ---- Layout params ----

    /** Rows inflated with no parent get wrap_content width and the strip's height. */
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children inflated with this strip as parent get margins, which measuring and layout add
        // around each child.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // Copying into MarginLayoutParams gives every child margin fields; plain params start with
        // zero margins.
        if (p instanceof MarginLayoutParams) {
            return new MarginLayoutParams((MarginLayoutParams) p);
        }
        return new MarginLayoutParams(p);
    }

    // ---- Children ----

    /**
     * Makes the children match the adapter: one child per position, each rebound through
     * getView (reusing the old child of the same view type), extra children removed.
     */
    private void syncChildren() {
        // With no adapter, every child and recorded type is dropped.
        if (adapter == null) {
            if (getChildCount() > 0) {
                removeAllViewsInLayout();
            }
            childViewTypes.clear();
            dataChanged = false;
            return;
        }
        int count = adapter.getCount();
        for (int position = 0; position < count; position++) {
            // Child index equals position, so the child already at this index is the only
            // candidate for reuse.
            View old = position < getChildCount() ? getChildAt(position) : null;
            int type = adapter.getItemViewType(position);
            View convertView = null;
            // Reused only when the stored type matches; ITEM_VIEW_TYPE_IGNORE items always get
            // null as convertView and so a fresh view.
            if (old != null && type != ITEM_VIEW_TYPE_IGNORE && childViewTypes.get(position) == type) {
                convertView = old;
            }
            View child = adapter.getView(position, convertView, this);
            if (child == null) {
                // A null view would break the rule that child index equals position, so it fails
                // at once.
                throw new IllegalStateException("Adapter returned a null view for position " + position);
            }
            if (child != old) {
                if (old != null) {
                    // The replaced child and its type entry leave at the same index before the new
                    // pair goes in, keeping both lists aligned.
                    removeViewsInLayout(position, 1);
                    childViewTypes.remove(position);
                }
                LayoutParams lp = child.getLayoutParams();
                if (lp == null) {
                    lp = generateDefaultLayoutParams();
                }
                // Passing true skips requestLayout, since this already runs inside measure or
                // layout.
                addViewInLayout(child, position, lp, true);
                childViewTypes.add(position, type);
            } else {
                childViewTypes.set(position, type);
                // The same view came back, possibly with new content, so forceLayout makes the
                // next measure remeasure it.
                child.forceLayout();
            }
        }
        // Children past the adapter's count are removed from the end and types trimmed to match.
        // Example: 5 children, count 3 removes indices 3 and 4.
        if (getChildCount() > count) {
            removeViewsInLayout(count, getChildCount() - count);
            while (childViewTypes.size() > count) {
                childViewTypes.remove(childViewTypes.size() - 1);
            }
        }
        dataChanged = false;
        invalidate();
    }

    private void syncChildrenIfNeeded() {
        int count = adapter == null ? 0 : adapter.getCount();
        // A count mismatch rebinds even when dataChanged was never set.
        if (dataChanged || getChildCount() != count) {
            syncChildren();
        }
    }

    /**
     * Only MarginLayoutParams carry margins; any other params count as zero on every side.
     */
    private static int marginStart(LayoutParams lp) {
        return lp instanceof MarginLayoutParams ? ((MarginLayoutParams) lp).leftMargin : 0;
    }

    private static int marginEnd(LayoutParams lp) {
        return lp instanceof MarginLayoutParams ? ((MarginLayoutParams) lp).rightMargin : 0;
    }

    private static int marginTop(LayoutParams lp) {
        return lp instanceof MarginLayoutParams ? ((MarginLayoutParams) lp).topMargin : 0;
    }

    private static int marginBottom(LayoutParams lp) {
        return lp instanceof MarginLayoutParams ? ((MarginLayoutParams) lp).bottomMargin : 0;
    }

    /**
     * Measures one item: its own width (wrap_content items get all the room they want), its
     * height fitted to the strip.
     */
    private void measureItem(View child, int widthMeasureSpec, int heightMeasureSpec) {
        LayoutParams lp = child.getLayoutParams();
        int horizontalMargins = marginStart(lp) + marginEnd(lp);
        int verticalUsed = getPaddingTop() + getPaddingBottom() + marginTop(lp) + marginBottom(lp);
        int childWidthSpec;
        // A fixed width is exact. match_parent fills the inner width less margins when the width
        // is known; otherwise it is measured unbounded like wrap_content. Example: strip 400 px,
        // padding 10+10, margins 5+5 gives a match_parent child exactly 370.
        if (lp.width >= 0) {
            childWidthSpec = MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY);
        } else if (lp.width == LayoutParams.MATCH_PARENT
                && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int inner = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight()
                    - horizontalMargins;
            childWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, inner), MeasureSpec.EXACTLY);
        } else {
            childWidthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        // Height follows the standard ViewGroup rule, with padding and vertical margins taken off
        // first.
        int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, verticalUsed, lp.height);
        child.measure(childWidthSpec, childHeightSpec);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children must match the adapter before they can be measured.
        syncChildrenIfNeeded();

        int totalWidth = 0;
        int tallest = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureItem(child, widthMeasureSpec, heightMeasureSpec);
            LayoutParams lp = child.getLayoutParams();
            // Width sums every visible child with its margins; height is the tallest child plus
            // its own margins.
            totalWidth += marginStart(lp) + child.getMeasuredWidth() + marginEnd(lp);
            tallest = Math.max(tallest, marginTop(lp) + child.getMeasuredHeight() + marginBottom(lp));
        }

        int paddingH = getPaddingLeft() + getPaddingRight();
        int paddingV = getPaddingTop() + getPaddingBottom();
        // resolveSize keeps within the parent's spec, so with AT_MOST the strip can end up
        // narrower than its content; scrolling covers the rest.
        int width = resolveSize(Math.max(totalWidth + paddingH, getSuggestedMinimumWidth()), widthMeasureSpec);
        int height = resolveSize(Math.max(tallest + paddingV, getSuggestedMinimumHeight()), heightMeasureSpec);

        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // The strip's height is known only now: stretch the match_parent items to it.
            int exactHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() != GONE
                        && child.getLayoutParams().height == LayoutParams.MATCH_PARENT) {
                    // Remeasured with the strip's final height as an exact spec; measureItem still
                    // removes padding and margins from it.
                    measureItem(child, widthMeasureSpec, exactHeight);
                }
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Without an adapter only the children are cleared; no scroll values are computed.
        if (adapter == null) {
            syncChildrenIfNeeded();
            return;
        }
        if (dataChanged || getChildCount() != adapter.getCount()) {
            // The data changed after the last measure: rebind and measure at the current size.
            syncChildren();
            // The exact current size is used so match_parent children fill the strip as it is laid
            // out now.
            int widthSpec = MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY);
            int heightSpec = MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY);
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child.getVisibility() != GONE) {
                    measureItem(child, widthSpec, heightSpec);
                }
            }
        }

        int childCount = getChildCount();
        int total = 0;
        // Offset at which the pending position's left margin starts. It is taken before the GONE
        // check, so a hidden item still gets the offset where it would begin.
        int selectionLeft = -1;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (i == pendingSelection) {
                selectionLeft = total;
            }
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = child.getLayoutParams();
            total += marginStart(lp) + child.getMeasuredWidth() + marginEnd(lp);
        }
        contentWidth = total;
        // Example: three 150 px children and inner width 300 give contentWidth 450 and maxX 150;
        // content narrower than the strip gives maxX 0.
        int innerWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        maxX = Math.max(0, contentWidth - innerWidth);

        // The selection is used up once, whether or not it matched a child.
        if (pendingSelection != INVALID_POSITION) {
            if (selectionLeft >= 0) {
                nextX = selectionLeft;
            }
            pendingSelection = INVALID_POSITION;
        }

        // computeScrollOffset advances the fling to the current time; while it runs, its x
        // overrides any other offset.
        if (scroller.computeScrollOffset()) {
            nextX = scroller.getCurrX();
        }
        // Clamping at an end also stops a fling whose final x lies at or past that end, for
        // example one started before maxX shrank, so no further passes are posted for it.
        if (nextX <= 0) {
            nextX = 0;
            if (!scroller.isFinished() && scroller.getFinalX() <= 0) {
                scroller.forceFinished(true);
            }
        } else if (nextX >= maxX) {
            nextX = maxX;
            if (!scroller.isFinished() && scroller.getFinalX() >= maxX) {
                scroller.forceFinished(true);
            }
        }
        // currentX is the offset the children are placed at and the base scrollChildrenNow shifts
        // from.
        currentX = nextX;

        positionChildren();

        // Each pass during a fling posts the next one, so the fling animates through repeated
        // layouts.
        if (!scroller.isFinished()) {
            post(new RequestLayoutRunnable(this));
        }
    }

    /** Places the measured children side by side, shifted left by {@link #currentX}. */
    private void positionChildren() {
        int innerTop = getPaddingTop();
        int innerHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // x starts at the left padding moved back by the scroll offset, so with currentX 0 the
        // first child's left margin begins at the padding.
        int x = getPaddingLeft() - currentX;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = child.getLayoutParams();
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            int room = innerHeight - marginTop(lp) - marginBottom(lp);
            // Shorter children are centred in the room; a taller one sits at its top margin and
            // overflows below. Example: room 200, child 120 gives an offset of 40.
            int childTop = innerTop + marginTop(lp) + Math.max(0, (room - childHeight) / 2);
            x += marginStart(lp);
            child.layout(x, childTop, x + childWidth, childTop + childHeight);
            x += childWidth + marginEnd(lp);
        }
    }

    /** Moves the laid-out children straight to {@link #nextX}, clamped to the content. */
    private void scrollChildrenNow() {
        // Clamping here keeps a drag from going past either end and leaves nextX holding the
        // clamped value.
        nextX = Math.max(0, Math.min(nextX, maxX));
        // Example: currentX 100, nextX 130 gives delta -30, moving every child 30 px left.
        int delta = currentX - nextX;
        currentX = nextX;
        if (delta != 0) {
            for (int i = 0; i < getChildCount(); i++) {
                // Offsetting children avoids a full layout pass for each drag step.
                getChildAt(i).offsetLeftAndRight(delta);
            }
            invalidate();
        }
    }

    /** Index (and so position) of the child under (x, y) in this view's coordinates, or -1. */
    private int childIndexAt(float x, float y) {
        // Searched from the last child down so the one drawn on top wins where children overlap;
        // hit rects are in this view's coordinates and include the scroll shift.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child.getVisibility() != VISIBLE) {
                continue;
            }
            child.getHitRect(hitRect);
            if (hitRect.contains((int) x, (int) y)) {
                return i;
            }
        }
        return -1;
    }

    // ---- Touch ----

    /**
     * Every event goes first to the gesture detector (through {@link #touchListener}), then on to
     * the children as usual, so taps and drags are seen whether or not a child takes the touch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A disabled strip skips the detector but still dispatches to its children.
        boolean handled = isEnabled() && touchListener.onTouch(this, ev);
        // The super call always runs, so children get every event after the detector has seen it.
        handled |= super.dispatchTouchEvent(ev);
        int action = ev.getActionMasked();
        // dragging is cleared at gesture end so the next gesture is not intercepted from its first
        // event.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            dragging = false;
        }
        return handled;
    }

    /** Once a sideways drag starts the strip takes the gesture from any child that held it. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragging;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopping the fling here means a strip attached again starts with no fling in progress.
        scroller.forceFinished(true);
    }

    /** Gesture callbacks: drag scrolls, fling starts the scroller, a tap clicks the item under it. */
    public class StripGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            // Read before stopping the scroller: true only if a fling was still moving when the
            // finger came down.
            downStoppedFling = !scroller.isFinished();
            scroller.forceFinished(true);
            dragging = false;
            // Returning true from onDown makes the detector report the scroll, fling and tap that
            // follow.
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Only the first scroll of a gesture decides. If it is mostly sideways, ancestors are
            // asked not to intercept, so an enclosing vertical scroller does not take the drag.
            if (!dragging) {
                dragging = true;
                // When e1 is null the step's own distances stand in for the total movement; only
                // their sizes are compared.
                float dx = e1 == null ? distanceX : e2.getX() - e1.getX();
                float dy = e1 == null ? distanceY : e2.getY() - e1.getY();
                ViewParent parent = getParent();
                if (parent != null && Math.abs(dx) >= Math.abs(dy)) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
            }
            // distanceX is previous minus current x, so moving the finger left gives a positive
            // value that raises the offset and brings later items into view.
            nextX += (int) distanceX;
            scrollChildrenNow();
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            scroller.forceFinished(true);
            // Velocity is negated because the offset grows opposite to finger motion: a leftward
            // fling scrolls toward maxX. The bounds 0 and maxX keep the end point inside the
            // content.
            scroller.fling(currentX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
            // This layout request starts the chain of passes that animates the fling.
            requestLayout();
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // A tap that only stopped a fling is not a click.
            if (downStoppedFling || adapter == null) {
                return true;
            }
            // The child index is the adapter position because every item has a child.
            int position = childIndexAt(e.getX(), e.getY());
            // Indices outside the adapter's current count and disabled items are ignored.
            if (position >= 0 && position < adapter.getCount() && adapter.isEnabled(position)) {
                View child = getChildAt(position);
                performItemClick(child, position, adapter.getItemId(position));
            }
            return true;
        }
    }
}
