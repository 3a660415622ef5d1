// Stand-in for the host app's main activity, which the Haxe/Lime build generates. Here it is the
// Lime host activity itself.
package com.sxiaoao.meirenyu.english;

import org.haxe.lime.GameActivity;

public class MainActivity extends GameActivity {
}
