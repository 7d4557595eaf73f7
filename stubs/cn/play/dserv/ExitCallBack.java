// Stand-in for CheckTool's exit callback.
package cn.play.dserv;

public interface ExitCallBack {
	void exit();

	void cancel();
}
