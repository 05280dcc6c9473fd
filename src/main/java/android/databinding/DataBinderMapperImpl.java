/*
 * Maps this app's data-binding layouts between layout resource ids, root-view tag strings and
 * generated binding objects, and maps binding-variable ids to their names. getDataBinder takes a
 * layout id and an inflated root view, checks that the root's tag is the exact string paired with
 * that id, and constructs the matching binding. getLayoutId goes the other way, from such a tag
 * string back to the layout id, so in each case a tag it accepts gives an id whose getDataBinder
 * case expects that same tag. convertBrIdToString indexes a fixed static name array. No method
 * here writes to any field, so the calls can come in any order.
 */
package android.databinding;

import android.view.View;

import com.velmelio.shixunzhongguo.databinding.ActivityAiactionBinding;
import com.velmelio.shixunzhongguo.databinding.ActivityBindBinding;
import com.velmelio.shixunzhongguo.databinding.ActivityEnterpriseBinding;
import com.velmelio.shixunzhongguo.databinding.ActivityGovernmentBinding;
import com.velmelio.shixunzhongguo.databinding.ActivityHomeBinding;
import com.velmelio.shixunzhongguo.databinding.ActivityImageBinding;
import com.velmelio.shixunzhongguo.databinding.ActivityLoginBinding;
import com.velmelio.shixunzhongguo.databinding.ActivityMainBinding;
import com.velmelio.shixunzhongguo.databinding.ActivityMyBinding;
import com.velmelio.shixunzhongguo.databinding.ActivitySmsBindBinding;
import com.velmelio.shixunzhongguo.databinding.ActivityStartBinding;
import com.velmelio.shixunzhongguo.databinding.ActivityVideoBinding;
import com.velmelio.shixunzhongguo.databinding.ActivityWebviewBinding;
import com.velmelio.shixunzhongguo.databinding.ActivtyBianjiBinding;
import com.velmelio.shixunzhongguo.databinding.ConversationBinding;
import com.velmelio.shixunzhongguo.databinding.FootLoadmoreBinding;
import com.velmelio.shixunzhongguo.databinding.FragCommentsBinding;
import com.velmelio.shixunzhongguo.databinding.FragStartBinding;
import com.velmelio.shixunzhongguo.databinding.FragSxBinding;
import com.velmelio.shixunzhongguo.databinding.FragSxContentListBinding;
import com.velmelio.shixunzhongguo.databinding.FragSxFocusListBinding;
import com.velmelio.shixunzhongguo.databinding.FragSxRecommendListBinding;
import com.velmelio.shixunzhongguo.databinding.FragUserCommentsBinding;
import com.velmelio.shixunzhongguo.databinding.FragVideoIntroductionBinding;
import com.velmelio.shixunzhongguo.databinding.FragVoteListBinding;
import com.velmelio.shixunzhongguo.databinding.FragmentMingpianBinding;
import com.velmelio.shixunzhongguo.databinding.FragmentMyBinding;
import com.velmelio.shixunzhongguo.databinding.FragmentPicBinding;
import com.velmelio.shixunzhongguo.databinding.FragmentTestFirstBinding;
import com.velmelio.shixunzhongguo.databinding.FragmentWalletBinding;
import com.velmelio.shixunzhongguo.databinding.ItemBinding;
import com.velmelio.shixunzhongguo.databinding.ItemEnterpriseDirItemBinding;
import com.velmelio.shixunzhongguo.databinding.ItemFourTemplateBinding;
import com.velmelio.shixunzhongguo.databinding.ItemGovernmentDirItemBinding;
import com.velmelio.shixunzhongguo.databinding.ItemIssueBinding;
import com.velmelio.shixunzhongguo.databinding.ItemMyAdBinding;
import com.velmelio.shixunzhongguo.databinding.ItemMyCollectBinding;
import com.velmelio.shixunzhongguo.databinding.ItemMyPayBinding;
import com.velmelio.shixunzhongguo.databinding.ItemMyPinglunBinding;
import com.velmelio.shixunzhongguo.databinding.ItemNineBinding;
import com.velmelio.shixunzhongguo.databinding.ItemPinglunBinding;
import com.velmelio.shixunzhongguo.databinding.ItemSevenTemplateBinding;
import com.velmelio.shixunzhongguo.databinding.ItemShixunBinding;
import com.velmelio.shixunzhongguo.databinding.ItemTestBinding;
import com.velmelio.shixunzhongguo.databinding.ItemUserCommentsBinding;
import com.velmelio.shixunzhongguo.databinding.MineFragmentBinding;
import com.velmelio.shixunzhongguo.databinding.PagerErrorBinding;
import com.velmelio.shixunzhongguo.databinding.PagerLoadingBinding;
import com.velmelio.shixunzhongguo.databinding.ShowLoadingDialogBinding;
import com.velmelio.shixunzhongguo.databinding.SingleEightTemplateBinding;
import com.velmelio.shixunzhongguo.databinding.SingleFiveTemplateBinding;
import com.velmelio.shixunzhongguo.databinding.SingleFourTemplateBinding;
import com.velmelio.shixunzhongguo.databinding.SingleSixTemplateBinding;
import com.velmelio.shixunzhongguo.databinding.SingleThreeTemplateBinding;
import com.velmelio.shixunzhongguo.databinding.SingleTwoTemplateBinding;
import com.velmelio.shixunzhongguo.databinding.TemplateFileBinding;
import com.velmelio.shixunzhongguo.databinding.TemplateGoodOneBinding;
import com.velmelio.shixunzhongguo.databinding.TemplateGoodTwoBinding;
import com.velmelio.shixunzhongguo.databinding.TemplateOnePicBinding;
import com.velmelio.shixunzhongguo.databinding.TemplatePeopleIntroBinding;
import com.velmelio.shixunzhongguo.databinding.TemplateProductSetBinding;
import com.velmelio.shixunzhongguo.databinding.TemplateSimpleBinding;
import com.velmelio.shixunzhongguo.databinding.TemplateTablayoutBinding;
import com.velmelio.shixunzhongguo.databinding.TemplateTablayoutPeopleBinding;
import com.velmelio.shixunzhongguo.databinding.TemplateTwoLevelBinding;
import com.velmelio.shixunzhongguo.databinding.TemplateUsualBinding;
import com.velmelio.shixunzhongguo.databinding.TemplateVideoLiveBinding;
import com.velmelio.shixunzhongguo.databinding.TemplateVideoLivePeopleBinding;
import com.velmelio.shixunzhongguo.databinding.WebviewLayout2Binding;
import com.velmelio.shixunzhongguo.databinding.WebviewLayoutBinding;

/**
 * Lookup between layout resource ids, root-view tags and binding classes for the layouts of
 * com.velmelio.shixunzhongguo. getDataBinder and getLayoutId must list the same layouts with the same
 * tag strings. convertBrIdToString depends only on the order of InnerBrLookup.sKeys.
 */
class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Holds no instance state, so one instance can serve every lookup; the tables are either switch
   * case constants or the static array in InnerBrLookup.
   */
  public DataBinderMapperImpl() {
  }

  /**
   * Builds a binding for a single root view. The cases are spread over fourteen consecutive switch
   * statements, and every case body ends in return or throw, so the first matching case ends the
   * call. An id that matches no case in any switch falls through to the final return null. A
   * matched case reads view.getTag() without a null check on view, so view must be non-null
   * whenever layoutId is one of the listed layouts.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Control reaches a later switch only when no case in an earlier one matched. Because each
    // layout appears in just one case, which switch holds a case changes only how far the search
    // runs, never which binding comes back.
    switch(layoutId) {
      // Each case label is an R.layout constant, so layoutId has to be a resource id from
      // com.velmelio.shixunzhongguo.R; any other value just matches nothing here and moves on to
      // the next switch.
      case  com.velmelio.shixunzhongguo.R.layout.activity_government: {
        // The root tag is checked rather than trusting layoutId alone, so a view inflated from a
        // different layout is rejected even when it is passed with a valid id.
        final Object tag = view.getTag();
        // A missing tag is reported separately from a wrong one.
        if(tag == null) {
          // This is a plain RuntimeException, not an IllegalArgumentException, so a caller that
          // catches only IllegalArgumentException will not catch the missing-tag failure.
          throw new RuntimeException("view must have a tag");
        }
        // The literal is the receiver of equals, so a tag that is not a String, such as an
        // Integer, just fails the comparison instead of throwing ClassCastException. Only the
        // exact string with the _0 suffix is accepted, so a tag such as
        // layout/activity_government_1 falls through to the throw below.
        if("layout/activity_government_0".equals(tag)) {
          // The component and view are passed on unchanged; this mapper does no further setup, so
          // anything done with them is up to the binding's own constructor.
          return new ActivityGovernmentBinding(component, view);
        }
        // String concatenation calls the tag's toString, so the value actually received shows up
        // in the exception text, for example Received: layout/activity_home_0.
        throw new IllegalArgumentException("The tag for activity_government is invalid. Received: " + tag);
      }
      // Worked case: layoutId R.layout.activity_home with a root tagged layout/activity_home_0
      // passes both checks and yields an ActivityHomeBinding. The same id with a root tagged
      // layout/activity_main_0 throws IllegalArgumentException, and the message ends with that
      // tag.
      case  com.velmelio.shixunzhongguo.R.layout.activity_home: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/activity_home_0".equals(tag)) {
          return new ActivityHomeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
      }
    }
    // Reached only when layoutId matched neither case of the first switch, since both of those
    // cases end in return or throw.
    switch(layoutId) {
      // The tag check is tied to each case. A view tagged layout/activity_main_0 is rejected here
      // under R.layout.activity_login, yet the same view would be accepted under
      // R.layout.activity_main.
      case  com.velmelio.shixunzhongguo.R.layout.activity_login: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  com.velmelio.shixunzhongguo.R.layout.activity_main: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      // Like every case, this one uses an exact string match. A tag with extra whitespace or
      // another suffix, such as layout/activity_my_1, leads to the IllegalArgumentException rather
      // than a binding.
      case  com.velmelio.shixunzhongguo.R.layout.activity_my: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/activity_my_0".equals(tag)) {
          return new ActivityMyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my is invalid. Received: " + tag);
      }
    }
    // The largest group, holding the fifteen frag_ and fragment_ layouts. Like the others, it runs
    // only after the earlier switches found no match.
    switch(layoutId) {
      // Item-level layouts such as foot_loadmore go through exactly the same root-tag check as
      // full-screen layouts; the mapper makes no distinction between them.
      case  com.velmelio.shixunzhongguo.R.layout.foot_loadmore: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/foot_loadmore_0".equals(tag)) {
          return new FootLoadmoreBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for foot_loadmore is invalid. Received: " + tag);
      }
      // A null tag fails at the first check with "view must have a tag" and never reaches equals.
      // equals would have returned false for null anyway, which would have produced the other,
      // less specific exception.
      case  com.velmelio.shixunzhongguo.R.layout.frag_comments: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/frag_comments_0".equals(tag)) {
          return new FragCommentsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_comments is invalid. Received: " + tag);
      }
      case  com.velmelio.shixunzhongguo.R.layout.frag_start: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/frag_start_0".equals(tag)) {
          return new FragStartBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_start is invalid. Received: " + tag);
      }
      // frag_sx and the three frag_sx_ list layouts below are separate ids with separate tags. The
      // tag layout/frag_sx_0 is accepted only under R.layout.frag_sx, not under
      // R.layout.frag_sx_content_list.
      case  com.velmelio.shixunzhongguo.R.layout.frag_sx: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/frag_sx_0".equals(tag)) {
          return new FragSxBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_sx is invalid. Received: " + tag);
      }
      case  com.velmelio.shixunzhongguo.R.layout.frag_sx_content_list: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/frag_sx_content_list_0".equals(tag)) {
          return new FragSxContentListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_sx_content_list is invalid. Received: " + tag);
      }
      case  com.velmelio.shixunzhongguo.R.layout.frag_sx_focus_list: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/frag_sx_focus_list_0".equals(tag)) {
          return new FragSxFocusListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_sx_focus_list is invalid. Received: " + tag);
      }
      case  com.velmelio.shixunzhongguo.R.layout.frag_sx_recommend_list: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/frag_sx_recommend_list_0".equals(tag)) {
          return new FragSxRecommendListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_sx_recommend_list is invalid. Received: " + tag);
      }
      case  com.velmelio.shixunzhongguo.R.layout.frag_user_comments: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/frag_user_comments_0".equals(tag)) {
          return new FragUserCommentsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_user_comments is invalid. Received: " + tag);
      }
      // A new binding object is built on every call and nothing is cached here, so two calls for
      // the same tagged view construct two FragVideoIntroductionBinding instances.
      case  com.velmelio.shixunzhongguo.R.layout.frag_video_introduction: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/frag_video_introduction_0".equals(tag)) {
          return new FragVideoIntroductionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_video_introduction is invalid. Received: " + tag);
      }
      case  com.velmelio.shixunzhongguo.R.layout.frag_vote_list: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/frag_vote_list_0".equals(tag)) {
          return new FragVoteListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_vote_list is invalid. Received: " + tag);
      }
      // The fragment_ layouts follow the same tag scheme as the frag_ ones: the layout name with a
      // layout/ prefix and an _0 suffix, here layout/fragment_mingpian_0.
      case  com.velmelio.shixunzhongguo.R.layout.fragment_mingpian: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/fragment_mingpian_0".equals(tag)) {
          return new FragmentMingpianBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mingpian is invalid. Received: " + tag);
      }
      case  com.velmelio.shixunzhongguo.R.layout.fragment_my: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/fragment_my_0".equals(tag)) {
          return new FragmentMyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my is invalid. Received: " + tag);
      }
      case  com.velmelio.shixunzhongguo.R.layout.fragment_pic: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/fragment_pic_0".equals(tag)) {
          return new FragmentPicBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pic is invalid. Received: " + tag);
      }
      case  com.velmelio.shixunzhongguo.R.layout.fragment_test_first: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/fragment_test_first_0".equals(tag)) {
          return new FragmentTestFirstBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_test_first is invalid. Received: " + tag);
      }
      // Last case of this group. When layoutId is none of these fifteen ids, the switch ends and
      // control moves on to the next switch.
      case  com.velmelio.shixunzhongguo.R.layout.fragment_wallet: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/fragment_wallet_0".equals(tag)) {
          return new FragmentWalletBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wallet is invalid. Received: " + tag);
      }
    }
    // Only two item_ layouts are in this switch; the rest of the item_ layouts are spread over the
    // next few switches and the last one, so a case's position can't be inferred from the layout
    // name.
    switch(layoutId) {
      case  com.velmelio.shixunzhongguo.R.layout.item_enterprise_dir_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_enterprise_dir_item_0".equals(tag)) {
          return new ItemEnterpriseDirItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_enterprise_dir_item is invalid. Received: " + tag);
      }
      case  com.velmelio.shixunzhongguo.R.layout.item_four_template: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_four_template_0".equals(tag)) {
          return new ItemFourTemplateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_four_template is invalid. Received: " + tag);
      }
    }
    // Seven item_ layouts, reached only after the four earlier switches failed to match.
    switch(layoutId) {
      case  com.velmelio.shixunzhongguo.R.layout.item_government_dir_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_government_dir_item_0".equals(tag)) {
          return new ItemGovernmentDirItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_government_dir_item is invalid. Received: " + tag);
      }
      case  com.velmelio.shixunzhongguo.R.layout.item_issue: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_issue_0".equals(tag)) {
          return new ItemIssueBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_issue is invalid. Received: " + tag);
      }
      // For R.layout.item_my_ad with a root tagged layout/item_my_ad_0, the result is an
      // ItemMyAdBinding. A root tagged layout/item_my_collect_0 under this id throws, and the
      // message names layout/item_my_collect_0.
      case  com.velmelio.shixunzhongguo.R.layout.item_my_ad: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_my_ad_0".equals(tag)) {
          return new ItemMyAdBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_ad is invalid. Received: " + tag);
      }
      case  com.velmelio.shixunzhongguo.R.layout.item_my_collect: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_my_collect_0".equals(tag)) {
          return new ItemMyCollectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_collect is invalid. Received: " + tag);
      }
      case  com.velmelio.shixunzhongguo.R.layout.item_my_pay: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_my_pay_0".equals(tag)) {
          return new ItemMyPayBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_pay is invalid. Received: " + tag);
      }
      case  com.velmelio.shixunzhongguo.R.layout.item_my_pinglun: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_my_pinglun_0".equals(tag)) {
          return new ItemMyPinglunBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_pinglun is invalid. Received: " + tag);
      }
      // item_nine ends this switch. A layoutId that is not among these seven passes on to the
      // item_seven_template and item_shixun switch.
      case  com.velmelio.shixunzhongguo.R.layout.item_nine: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_nine_0".equals(tag)) {
          return new ItemNineBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_nine is invalid. Received: " + tag);
      }
    }
    switch(layoutId) {
      case  com.velmelio.shixunzhongguo.R.layout.item_seven_template: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_seven_template_0".equals(tag)) {
          return new ItemSevenTemplateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_seven_template is invalid. Received: " + tag);
      }
      case  com.velmelio.shixunzhongguo.R.layout.item_shixun: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_shixun_0".equals(tag)) {
          return new ItemShixunBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_shixun is invalid. Received: " + tag);
      }
    }
    // Like every switch here, this one has no default branch, so an unmatched id leaves it
    // silently and the search continues with the next switch.
    switch(layoutId) {
      case  com.velmelio.shixunzhongguo.R.layout.item_test: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_test_0".equals(tag)) {
          return new ItemTestBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_test is invalid. Received: " + tag);
      }
      // The tag expected here is layout/item_user_comments_0, not layout/frag_user_comments_0. The
      // two layouts share part of their name but are distinct ids with distinct bindings.
      case  com.velmelio.shixunzhongguo.R.layout.item_user_comments: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_user_comments_0".equals(tag)) {
          return new ItemUserCommentsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_user_comments is invalid. Received: " + tag);
      }
    }
    // Each layout id appears in just one case across all the switches, so this group is reached
    // only by ids that belong to none of the previous groups.
    switch(layoutId) {
      case  com.velmelio.shixunzhongguo.R.layout.pager_error: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/pager_error_0".equals(tag)) {
          return new PagerErrorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pager_error is invalid. Received: " + tag);
      }
      // A view tagged layout/pager_error_0 and passed with R.layout.pager_loading is rejected with
      // IllegalArgumentException, so the two pager layouts cannot be swapped at bind time.
      case  com.velmelio.shixunzhongguo.R.layout.pager_loading: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/pager_loading_0".equals(tag)) {
          return new PagerLoadingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pager_loading is invalid. Received: " + tag);
      }
    }
    switch(layoutId) {
      // show_loading_dialog gets a ShowLoadingDialogBinding on the same terms as every other
      // layout; the lookup does not depend on where the root view is used.
      case  com.velmelio.shixunzhongguo.R.layout.show_loading_dialog: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/show_loading_dialog_0".equals(tag)) {
          return new ShowLoadingDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for show_loading_dialog is invalid. Received: " + tag);
      }
      // A tag that is not a String, such as an Integer 5, passes the null check, fails equals, and
      // ends up in the message through its toString as Received: 5.
      case  com.velmelio.shixunzhongguo.R.layout.single_eight_template: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/single_eight_template_0".equals(tag)) {
          return new SingleEightTemplateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for single_eight_template is invalid. Received: " + tag);
      }
      case  com.velmelio.shixunzhongguo.R.layout.single_five_template: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/single_five_template_0".equals(tag)) {
          return new SingleFiveTemplateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for single_five_template is invalid. Received: " + tag);
      }
      case  com.velmelio.shixunzhongguo.R.layout.single_four_template: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/single_four_template_0".equals(tag)) {
          return new SingleFourTemplateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for single_four_template is invalid. Received: " + tag);
      }
    }
    // Three more single_ templates. The single_ cases are split over this switch and the previous
    // one, and the result does not depend on that split.
    switch(layoutId) {
      case  com.velmelio.shixunzhongguo.R.layout.single_six_template: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/single_six_template_0".equals(tag)) {
          return new SingleSixTemplateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for single_six_template is invalid. Received: " + tag);
      }
      case  com.velmelio.shixunzhongguo.R.layout.single_three_template: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/single_three_template_0".equals(tag)) {
          return new SingleThreeTemplateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for single_three_template is invalid. Received: " + tag);
      }
      // With layoutId R.layout.single_two_template and a root tagged layout/single_two_template_0,
      // the result is a SingleTwoTemplateBinding; any other non-null tag throws
      // IllegalArgumentException.
      case  com.velmelio.shixunzhongguo.R.layout.single_two_template: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/single_two_template_0".equals(tag)) {
          return new SingleTwoTemplateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for single_two_template is invalid. Received: " + tag);
      }
    }
    // template_file and the two template_good_ layouts; the remaining template_ layouts are
    // handled in the next switch.
    switch(layoutId) {
      case  com.velmelio.shixunzhongguo.R.layout.template_file: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/template_file_0".equals(tag)) {
          return new TemplateFileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for template_file is invalid. Received: " + tag);
      }
      case  com.velmelio.shixunzhongguo.R.layout.template_good_one: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/template_good_one_0".equals(tag)) {
          return new TemplateGoodOneBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for template_good_one is invalid. Received: " + tag);
      }
      case  com.velmelio.shixunzhongguo.R.layout.template_good_two: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/template_good_two_0".equals(tag)) {
          return new TemplateGoodTwoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for template_good_two is invalid. Received: " + tag);
      }
    }
    // Ten template_ layouts share this switch, each with its own binding class and its own tag.
    switch(layoutId) {
      case  com.velmelio.shixunzhongguo.R.layout.template_one_pic: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/template_one_pic_0".equals(tag)) {
          return new TemplateOnePicBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for template_one_pic is invalid. Received: " + tag);
      }
      case  com.velmelio.shixunzhongguo.R.layout.template_people_intro: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/template_people_intro_0".equals(tag)) {
          return new TemplatePeopleIntroBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for template_people_intro is invalid. Received: " + tag);
      }
      case  com.velmelio.shixunzhongguo.R.layout.template_product_set: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/template_product_set_0".equals(tag)) {
          return new TemplateProductSetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for template_product_set is invalid. Received: " + tag);
      }
      case  com.velmelio.shixunzhongguo.R.layout.template_simple: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/template_simple_0".equals(tag)) {
          return new TemplateSimpleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for template_simple is invalid. Received: " + tag);
      }
      // template_tablayout and template_tablayout_people are separate layouts. The tag
      // layout/template_tablayout_0 is accepted under the first id only; under
      // R.layout.template_tablayout_people it throws.
      case  com.velmelio.shixunzhongguo.R.layout.template_tablayout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/template_tablayout_0".equals(tag)) {
          return new TemplateTablayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for template_tablayout is invalid. Received: " + tag);
      }
      case  com.velmelio.shixunzhongguo.R.layout.template_tablayout_people: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/template_tablayout_people_0".equals(tag)) {
          return new TemplateTablayoutPeopleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for template_tablayout_people is invalid. Received: " + tag);
      }
      case  com.velmelio.shixunzhongguo.R.layout.template_two_level: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/template_two_level_0".equals(tag)) {
          return new TemplateTwoLevelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for template_two_level is invalid. Received: " + tag);
      }
      case  com.velmelio.shixunzhongguo.R.layout.template_usual: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/template_usual_0".equals(tag)) {
          return new TemplateUsualBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for template_usual is invalid. Received: " + tag);
      }
      // Likewise, layout/template_video_live_0 is accepted only under
      // R.layout.template_video_live; the _people variant below demands
      // layout/template_video_live_people_0.
      case  com.velmelio.shixunzhongguo.R.layout.template_video_live: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/template_video_live_0".equals(tag)) {
          return new TemplateVideoLiveBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for template_video_live is invalid. Received: " + tag);
      }
      case  com.velmelio.shixunzhongguo.R.layout.template_video_live_people: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/template_video_live_people_0".equals(tag)) {
          return new TemplateVideoLivePeopleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for template_video_live_people is invalid. Received: " + tag);
      }
    }
    // webview_layout and webview_layout2 each need their own tag. layout/webview_layout_0 does not
    // match under R.layout.webview_layout2, because equals compares the whole string.
    switch(layoutId) {
      case  com.velmelio.shixunzhongguo.R.layout.webview_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/webview_layout_0".equals(tag)) {
          return new WebviewLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for webview_layout is invalid. Received: " + tag);
      }
      case  com.velmelio.shixunzhongguo.R.layout.webview_layout2: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/webview_layout2_0".equals(tag)) {
          return new WebviewLayout2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for webview_layout2 is invalid. Received: " + tag);
      }
    }
    // The last switch, holding thirteen layouts that don't follow the name grouping of the earlier
    // switches. Falling out of it means no case matched anywhere.
    switch(layoutId) {
      case  com.velmelio.shixunzhongguo.R.layout.activity_aiaction: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/activity_aiaction_0".equals(tag)) {
          return new ActivityAiactionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_aiaction is invalid. Received: " + tag);
      }
      case  com.velmelio.shixunzhongguo.R.layout.activity_bind: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/activity_bind_0".equals(tag)) {
          return new ActivityBindBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bind is invalid. Received: " + tag);
      }
      case  com.velmelio.shixunzhongguo.R.layout.activity_enterprise: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/activity_enterprise_0".equals(tag)) {
          return new ActivityEnterpriseBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_enterprise is invalid. Received: " + tag);
      }
      case  com.velmelio.shixunzhongguo.R.layout.activity_image: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/activity_image_0".equals(tag)) {
          return new ActivityImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_image is invalid. Received: " + tag);
      }
      case  com.velmelio.shixunzhongguo.R.layout.activity_sms_bind: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/activity_sms_bind_0".equals(tag)) {
          return new ActivitySmsBindBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sms_bind is invalid. Received: " + tag);
      }
      case  com.velmelio.shixunzhongguo.R.layout.activity_start: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/activity_start_0".equals(tag)) {
          return new ActivityStartBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_start is invalid. Received: " + tag);
      }
      case  com.velmelio.shixunzhongguo.R.layout.activity_video: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/activity_video_0".equals(tag)) {
          return new ActivityVideoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video is invalid. Received: " + tag);
      }
      case  com.velmelio.shixunzhongguo.R.layout.activity_webview: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/activity_webview_0".equals(tag)) {
          return new ActivityWebviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
      }
      // The tag must match the layout name letter for letter, so layout/activty_bianji_0 is the
      // only value accepted for this id.
      case  com.velmelio.shixunzhongguo.R.layout.activty_bianji: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/activty_bianji_0".equals(tag)) {
          return new ActivtyBianjiBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activty_bianji is invalid. Received: " + tag);
      }
      case  com.velmelio.shixunzhongguo.R.layout.conversation: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/conversation_0".equals(tag)) {
          return new ConversationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for conversation is invalid. Received: " + tag);
      }
      // item is the shortest layout name. Its tag layout/item_0 is matched whole, so it is never
      // confused with tags that merely begin with layout/item_, such as layout/item_issue_0.
      case  com.velmelio.shixunzhongguo.R.layout.item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_0".equals(tag)) {
          return new ItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item is invalid. Received: " + tag);
      }
      case  com.velmelio.shixunzhongguo.R.layout.item_pinglun: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/item_pinglun_0".equals(tag)) {
          return new ItemPinglunBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pinglun is invalid. Received: " + tag);
      }
      // mine_fragment is the last case checked. An id that matches no case in all fourteen
      // switches goes on to the return below.
      case  com.velmelio.shixunzhongguo.R.layout.mine_fragment: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if("layout/mine_fragment_0".equals(tag)) {
          return new MineFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mine_fragment is invalid. Received: " + tag);
      }
    }
    // Reached only when layoutId is none of this mapper's layouts. On this path the view is never
    // touched, so even a null view gets null back instead of an exception.
    return null;
  }

  /**
   * Overload for a layout given as several root views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returns null whatever the ids or views, so this mapper never builds a binding from a view
    // array; a caller using this overload gets null for every layout listed above.
    return null;
  }

  /**
   * Converts a root tag string back to its layout id. Both a null tag and any string not listed
   * give 0, which serves as the not-found value. Matching is exact and case-sensitive:
   * layout/item_issue_0 gives R.layout.item_issue, while layout/item_issue_1 or
   * layout/Item_issue_0 gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Checked before the switch because a switch on a null String throws NullPointerException.
    if (tag == null) {
      return 0;
    }
    // A String switch matches by hashCode and then equals, so the order of the cases does not
    // affect the result. They are not in the same order as in getDataBinder, but each layout there
    // must still have exactly one case here with the identical tag string.
    switch(tag) {
      // Round trip: layout/item_issue_0 returns R.layout.item_issue. Passing that id and the same
      // tagged view to getDataBinder reaches the case that expects this tag and yields an
      // ItemIssueBinding.
      case "layout/item_issue_0": {
        return com.velmelio.shixunzhongguo.R.layout.item_issue;
      }
      case "layout/activty_bianji_0": {
        return com.velmelio.shixunzhongguo.R.layout.activty_bianji;
      }
      case "layout/activity_my_0": {
        return com.velmelio.shixunzhongguo.R.layout.activity_my;
      }
      case "layout/pager_error_0": {
        return com.velmelio.shixunzhongguo.R.layout.pager_error;
      }
      case "layout/single_two_template_0": {
        return com.velmelio.shixunzhongguo.R.layout.single_two_template;
      }
      case "layout/frag_sx_recommend_list_0": {
        return com.velmelio.shixunzhongguo.R.layout.frag_sx_recommend_list;
      }
      case "layout/fragment_my_0": {
        return com.velmelio.shixunzhongguo.R.layout.fragment_my;
      }
      case "layout/template_file_0": {
        return com.velmelio.shixunzhongguo.R.layout.template_file;
      }
      case "layout/template_product_set_0": {
        return com.velmelio.shixunzhongguo.R.layout.template_product_set;
      }
      case "layout/single_eight_template_0": {
        return com.velmelio.shixunzhongguo.R.layout.single_eight_template;
      }
      case "layout/item_nine_0": {
        return com.velmelio.shixunzhongguo.R.layout.item_nine;
      }
      case "layout/item_test_0": {
        return com.velmelio.shixunzhongguo.R.layout.item_test;
      }
      // layout/conversation_0 is the tag that the conversation case of getDataBinder checks, so
      // the id returned here leads back to a ConversationBinding.
      case "layout/conversation_0": {
        return com.velmelio.shixunzhongguo.R.layout.conversation;
      }
      case "layout/activity_sms_bind_0": {
        return com.velmelio.shixunzhongguo.R.layout.activity_sms_bind;
      }
      case "layout/item_seven_template_0": {
        return com.velmelio.shixunzhongguo.R.layout.item_seven_template;
      }
      case "layout/template_simple_0": {
        return com.velmelio.shixunzhongguo.R.layout.template_simple;
      }
      case "layout/item_enterprise_dir_item_0": {
        return com.velmelio.shixunzhongguo.R.layout.item_enterprise_dir_item;
      }
      case "layout/fragment_mingpian_0": {
        return com.velmelio.shixunzhongguo.R.layout.fragment_mingpian;
      }
      case "layout/item_shixun_0": {
        return com.velmelio.shixunzhongguo.R.layout.item_shixun;
      }
      case "layout/template_video_live_people_0": {
        return com.velmelio.shixunzhongguo.R.layout.template_video_live_people;
      }
      case "layout/item_my_collect_0": {
        return com.velmelio.shixunzhongguo.R.layout.item_my_collect;
      }
      case "layout/item_my_pay_0": {
        return com.velmelio.shixunzhongguo.R.layout.item_my_pay;
      }
      case "layout/item_pinglun_0": {
        return com.velmelio.shixunzhongguo.R.layout.item_pinglun;
      }
      case "layout/frag_user_comments_0": {
        return com.velmelio.shixunzhongguo.R.layout.frag_user_comments;
      }
      case "layout/frag_sx_content_list_0": {
        return com.velmelio.shixunzhongguo.R.layout.frag_sx_content_list;
      }
      case "layout/single_four_template_0": {
        return com.velmelio.shixunzhongguo.R.layout.single_four_template;
      }
      case "layout/template_tablayout_0": {
        return com.velmelio.shixunzhongguo.R.layout.template_tablayout;
      }
      case "layout/activity_aiaction_0": {
        return com.velmelio.shixunzhongguo.R.layout.activity_aiaction;
      }
      case "layout/fragment_pic_0": {
        return com.velmelio.shixunzhongguo.R.layout.fragment_pic;
      }
      case "layout/frag_vote_list_0": {
        return com.velmelio.shixunzhongguo.R.layout.frag_vote_list;
      }
      case "layout/single_six_template_0": {
        return com.velmelio.shixunzhongguo.R.layout.single_six_template;
      }
      case "layout/activity_login_0": {
        return com.velmelio.shixunzhongguo.R.layout.activity_login;
      }
      case "layout/activity_video_0": {
        return com.velmelio.shixunzhongguo.R.layout.activity_video;
      }
      case "layout/frag_sx_focus_list_0": {
        return com.velmelio.shixunzhongguo.R.layout.frag_sx_focus_list;
      }
      case "layout/single_three_template_0": {
        return com.velmelio.shixunzhongguo.R.layout.single_three_template;
      }
      case "layout/foot_loadmore_0": {
        return com.velmelio.shixunzhongguo.R.layout.foot_loadmore;
      }
      // layout/webview_layout2_0 and layout/webview_layout_0 further down are distinct labels.
      // Java rejects duplicate labels in one switch, so each tag maps to exactly one layout.
      case "layout/webview_layout2_0": {
        return com.velmelio.shixunzhongguo.R.layout.webview_layout2;
      }
      case "layout/activity_bind_0": {
        return com.velmelio.shixunzhongguo.R.layout.activity_bind;
      }
      case "layout/activity_home_0": {
        return com.velmelio.shixunzhongguo.R.layout.activity_home;
      }
      case "layout/frag_start_0": {
        return com.velmelio.shixunzhongguo.R.layout.frag_start;
      }
      case "layout/template_usual_0": {
        return com.velmelio.shixunzhongguo.R.layout.template_usual;
      }
      case "layout/activity_main_0": {
        return com.velmelio.shixunzhongguo.R.layout.activity_main;
      }
      case "layout/single_five_template_0": {
        return com.velmelio.shixunzhongguo.R.layout.single_five_template;
      }
      // layout/item_0 maps to R.layout.item only on an exact match. Longer tags such as
      // layout/item_issue_0 have their own cases, so no prefix matching takes place.
      case "layout/item_0": {
        return com.velmelio.shixunzhongguo.R.layout.item;
      }
      case "layout/template_people_intro_0": {
        return com.velmelio.shixunzhongguo.R.layout.template_people_intro;
      }
      case "layout/item_user_comments_0": {
        return com.velmelio.shixunzhongguo.R.layout.item_user_comments;
      }
      case "layout/item_government_dir_item_0": {
        return com.velmelio.shixunzhongguo.R.layout.item_government_dir_item;
      }
      case "layout/frag_video_introduction_0": {
        return com.velmelio.shixunzhongguo.R.layout.frag_video_introduction;
      }
      case "layout/pager_loading_0": {
        return com.velmelio.shixunzhongguo.R.layout.pager_loading;
      }
      case "layout/activity_enterprise_0": {
        return com.velmelio.shixunzhongguo.R.layout.activity_enterprise;
      }
      case "layout/item_my_pinglun_0": {
        return com.velmelio.shixunzhongguo.R.layout.item_my_pinglun;
      }
      case "layout/template_two_level_0": {
        return com.velmelio.shixunzhongguo.R.layout.template_two_level;
      }
      case "layout/activity_webview_0": {
        return com.velmelio.shixunzhongguo.R.layout.activity_webview;
      }
      case "layout/frag_comments_0": {
        return com.velmelio.shixunzhongguo.R.layout.frag_comments;
      }
      case "layout/frag_sx_0": {
        return com.velmelio.shixunzhongguo.R.layout.frag_sx;
      }
      case "layout/activity_image_0": {
        return com.velmelio.shixunzhongguo.R.layout.activity_image;
      }
      case "layout/activity_government_0": {
        return com.velmelio.shixunzhongguo.R.layout.activity_government;
      }
      case "layout/item_four_template_0": {
        return com.velmelio.shixunzhongguo.R.layout.item_four_template;
      }
      case "layout/template_one_pic_0": {
        return com.velmelio.shixunzhongguo.R.layout.template_one_pic;
      }
      case "layout/mine_fragment_0": {
        return com.velmelio.shixunzhongguo.R.layout.mine_fragment;
      }
      case "layout/item_my_ad_0": {
        return com.velmelio.shixunzhongguo.R.layout.item_my_ad;
      }
      case "layout/webview_layout_0": {
        return com.velmelio.shixunzhongguo.R.layout.webview_layout;
      }
      case "layout/activity_start_0": {
        return com.velmelio.shixunzhongguo.R.layout.activity_start;
      }
      case "layout/template_good_one_0": {
        return com.velmelio.shixunzhongguo.R.layout.template_good_one;
      }
      case "layout/template_good_two_0": {
        return com.velmelio.shixunzhongguo.R.layout.template_good_two;
      }
      case "layout/template_video_live_0": {
        return com.velmelio.shixunzhongguo.R.layout.template_video_live;
      }
      case "layout/template_tablayout_people_0": {
        return com.velmelio.shixunzhongguo.R.layout.template_tablayout_people;
      }
      case "layout/fragment_wallet_0": {
        return com.velmelio.shixunzhongguo.R.layout.fragment_wallet;
      }
      case "layout/fragment_test_first_0": {
        return com.velmelio.shixunzhongguo.R.layout.fragment_test_first;
      }
      // The last listed tag. Any other string, including a listed name with a different suffix
      // such as layout/show_loading_dialog_1, falls through to default.
      case "layout/show_loading_dialog_0": {
        return com.velmelio.shixunzhongguo.R.layout.show_loading_dialog;
      }
      // break leaves the switch and reaches the return 0 below, the same result the null check
      // gives.
      default: {
        break;
      }
    }
    // Android resource ids are never 0, so 0 can't be confused with any real result returned by
    // the cases above.
    return 0;
  }

  /**
   * Returns the name for a binding-variable id by using the id as an index into
   * InnerBrLookup.sKeys. For example, 0 gives _all, 4 gives isCollect and 17 gives viewmodle,
   * while 18 and any negative id give null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Ids outside the known BR range have no name.
    if (localId >= 0 && localId < InnerBrLookup.sKeys.length) {
      // The range check above limits localId to 0 through length minus 1, so this read cannot
      // throw ArrayIndexOutOfBoundsException.
      String tmpVal = InnerBrLookup.sKeys[localId];
      // The array element itself is returned. Strings are immutable, so a caller cannot change the
      // table through the returned value.
      return tmpVal;
    }
    // Shared result for both negative ids and ids at or past the end of the array.
    return null;
  }

  /**
   * Static nested holder for the name table. Java initializes it on first access to sKeys, which
   * in this code happens only inside convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * The names are in ascending String order, comparing UTF-16 code units, so uppercase sorts
     * before lowercase: tagIntid (12) comes before tagid (13), and viewModel (16) before viewmodle
     * (17). An id is its position in this 18-entry array, so inserting or reordering an entry
     * changes the name returned for every later id.
     */
    static String[] sKeys = new String[]{
      "_all",
      "authmaodule",
      "collect",
      "data",
      "isCollect",
      "isLike",
      "isSelect",
      "itemData",
      "itemP",
      "itemPosition",
      "like",
      "select",
      "tagIntid",
      "tagid",
      "tagname",
      "text",
      "viewModel",
      "viewmodle"};
  }
}
