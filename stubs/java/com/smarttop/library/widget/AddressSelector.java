// Stand-in for smarttop jd-address's widget.AddressSelector (com.smarttop.library): callers only
// name the type (unused fields), so it has no members.
package com.smarttop.library.widget;

public class AddressSelector {
}
