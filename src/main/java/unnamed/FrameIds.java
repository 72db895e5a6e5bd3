package unnamed;

/**
 * FrameItemClickListener indexes imageIds by grid position, so entry order is grid order. Each
 * array holds twelve entries.
 */
public class FrameIds {
	
	public static int imageIds[] = {
		
		2131165327,
		2131165331,
		2131165332,
		2131165333,
		2131165334,
		2131165335,
		2131165336,
		2131165337,
		2131165338,
		2131165328,
		2131165329,
		2131165330
	};
	
	public static int thumbIds[] = {
		
		2131165314,
		2131165318,
		2131165319,
		2131165320,
		2131165321,
		2131165322,
		2131165323,
		2131165324,
		2131165325,
		2131165315,
		2131165316,
		2131165317
	};
	
}
