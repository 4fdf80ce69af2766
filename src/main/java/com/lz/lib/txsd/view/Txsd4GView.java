/*
 * Runs a 4×4 picture sudoku level: it fetches a level by number, shows the preset cells, and
 * checks each picture the player fills in. Construction inflates the layout, wires the 16 grid
 * cells and the option buttons, fills the picture pools and starts a level. getLevelData parses
 * the server's rows into levelBean and picks four pictures into listPics; renderLevel then paints
 * the grid and options from both. Clicks share state through curGridView, the Wrong/Filled/Empty
 * status of each cell, wrong_times and gameOver. Success or failure is reported once per level
 * through onXlListener.
 */
package com.lz.lib.txsd.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lz.lib.txsd.R;
import com.lz.lib.txsd.bean.GridBean;
import com.lz.lib.txsd.bean.PicLevelBean;
import com.lz.lib.txsd.util.ViewUtil;
import com.lz.public_library.bean.XlResultBean;
import com.lz.public_library.interfac.CustClickListener;
import com.lz.public_library.interfac.IOnXlListener;
import com.lz.public_library.utils.HTTPUtils.HttpUtil;
import com.lz.public_library.utils.JsonUtil;
import com.lz.public_library.utils.RandomUtils;
import com.lz.public_library.utils.RequestFailStausUtil;
import com.lz.public_library.utils.SoundPoolUtil;
import com.lz.public_library.utils.ToastUtils;
import com.lz.public_library.view.FitSizeFrameLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 数独4宫 4宫4行4列
 */
public class Txsd4GView extends FitSizeFrameLayout {
    //数独类型
    private String mType = "tx_4g";
    //图片资源池
    private List listPicsPollAnimal = new ArrayList();
    private List listPicsPollVeg = new ArrayList();
    private List listPicsPollFruit = new ArrayList();
    //当前关卡-选择的图片
    private List listPics = new ArrayList(); //长度为4
    //所有的格子 4宫 总共4行 4列 16个格子
    //按照行 大小次序存放
    private List<PicGridView> listPicGrids = new ArrayList<>();//长度为16个格子
    /**
     * Per-row views of the same cells held in listPicGrids, used where rendering and the
     * next-empty search go row by row.
     */
    private List<PicGridView> listPicGrids0 = new ArrayList<>();
    private List<PicGridView> listPicGrids1 = new ArrayList<>();
    private List<PicGridView> listPicGrids2 = new ArrayList<>();
    private List<PicGridView> listPicGrids3 = new ArrayList<>();
    //图片的待选按钮 长度为4
    private List<PicOptionView> listPicOptionV = new ArrayList<>();
    //总共4行 4列
    private int rowCol = 4;
    //当前选择的格子
    private PicGridView curGridView;
    //界面上的错误显示 ，允许的错误限制 默认5次
    private TextView tv_wrong_cnt, tv_wrong_limit;
    /**
     * Resets to 5 on every renderLevel; continueGame raises it in steps of 5 while wrong_times
     * keeps counting.
     */
    private int wrong_limit = 5;
    //当前已错误的次数
    private int wrong_times = 0;
    //一局游戏是否结束
    private boolean gameOver = false;
    //当前关卡数据
    private PicLevelBean levelBean;
    //json解析
    private Gson mGson;
    //结果回调
    private IOnXlListener onXlListener;
    //游戏一局开始时间
    private long mLongStartLevelTime;

    /**
     * Lets a caller read the current error allowance, which may exceed 5 after continueGame.
     */
    public int getWrong_limit() {
        return wrong_limit;
    }

    /**
     * Every constructor ends here, so each new instance builds its views and immediately requests
     * a random level from the server.
     */
    public Txsd4GView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setOnXlListener(IOnXlListener onXlListener) {
        this.onXlListener = onXlListener;
    }

    /**
     * Routes through the two-argument constructor with no attributes.
     */
    public Txsd4GView(Context context) {
        this(context, null);
    }


    /**
     * Uses defStyleAttr 0 and reaches the constructor that runs initView.
     */
    public Txsd4GView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(Context context) {
        //在父控件中有重叠 但是不想父控件剪切
        setClipChildren(false);
        //json解析
        mGson = new Gson();
        // Inflated without a parent and added below with -1/-1 sizes, i.e. MATCH_PARENT on both
        // axes. initPics runs before startNewLevel, so the pools are filled before any response is
        // parsed.
        View view = View.inflate(context, R.layout.view_txsd_4g, null);
        tv_wrong_cnt = view.findViewById(R.id.tv_wrong_cnt);
        tv_wrong_limit = view.findViewById(R.id.tv_wrong_limit);
        ll_options = view.findViewById(R.id.ll_options);
        //按照行列 从左往右 从上往下依次赋值
        //第一行
        initPics();
        PicGridView pgv_pic_0 = view.findViewById(R.id.pgv_pic_0);
        PicGridView pgv_pic_1 = view.findViewById(R.id.pgv_pic_1);
        PicGridView pgv_pic_2 = view.findViewById(R.id.pgv_pic_2);
        PicGridView pgv_pic_3 = view.findViewById(R.id.pgv_pic_3);
        //第二行
        PicGridView pgv_pic_4 = view.findViewById(R.id.pgv_pic_4);
        PicGridView pgv_pic_5 = view.findViewById(R.id.pgv_pic_5);
        PicGridView pgv_pic_6 = view.findViewById(R.id.pgv_pic_6);
        PicGridView pgv_pic_7 = view.findViewById(R.id.pgv_pic_7);
        //第三行
        PicGridView pgv_pic_8 = view.findViewById(R.id.pgv_pic_8);
        PicGridView pgv_pic_9 = view.findViewById(R.id.pgv_pic_9);
        PicGridView pgv_pic_10 = view.findViewById(R.id.pgv_pic_10);
        PicGridView pgv_pic_11 = view.findViewById(R.id.pgv_pic_11);
        //第四行
        PicGridView pgv_pic_12 = view.findViewById(R.id.pgv_pic_12);
        PicGridView pgv_pic_13 = view.findViewById(R.id.pgv_pic_13);
        PicGridView pgv_pic_14 = view.findViewById(R.id.pgv_pic_14);
        PicGridView pgv_pic_15 = view.findViewById(R.id.pgv_pic_15);

        listPicGrids0.add(pgv_pic_0);
        listPicGrids0.add(pgv_pic_1);
        listPicGrids0.add(pgv_pic_2);
        listPicGrids0.add(pgv_pic_3);

        listPicGrids1.add(pgv_pic_4);
        listPicGrids1.add(pgv_pic_5);
        listPicGrids1.add(pgv_pic_6);
        listPicGrids1.add(pgv_pic_7);

        listPicGrids2.add(pgv_pic_8);
        listPicGrids2.add(pgv_pic_9);
        listPicGrids2.add(pgv_pic_10);
        listPicGrids2.add(pgv_pic_11);

        listPicGrids3.add(pgv_pic_12);
        listPicGrids3.add(pgv_pic_13);
        listPicGrids3.add(pgv_pic_14);
        listPicGrids3.add(pgv_pic_15);

        //所有格子 按照 从上到下 从左到右 依次加入集合
        listPicGrids.addAll(listPicGrids0);
        listPicGrids.addAll(listPicGrids1);
        listPicGrids.addAll(listPicGrids2);
        listPicGrids.addAll(listPicGrids3);
        // The index set here is the cell's row-major position, so index / 4 gives the row and
        // index % 4 the column; for example, 6 is row 1, column 2.
        for (int i = 0; i < listPicGrids.size(); i++) {
            PicGridView pgv = listPicGrids.get(i);
            pgv.setGridIndex(i);
            pgv.setOnClickListener(new CustClickListener() {
                @Override
                protected void onViewClick(View v) {
                    PicGridView picGridView = (PicGridView) v;
                    clickGridView(picGridView);
                }
            });
        }
        //待选的图片按钮
        List<View> allChildren = ViewUtil.getAllChildren(ll_options, PicOptionView.class);
        // Options are taken in the order ViewUtil returns them; renderLevel reads indexes 0 to 3
        // from this list, so the layout must provide at least four.
        for (int i = 0; i < allChildren.size(); i++) {
            PicOptionView picOptionView = (PicOptionView) allChildren.get(i);
            listPicOptionV.add(picOptionView);
            picOptionView.setOnClickListener(new CustClickListener() {
                @Override
                public void onViewClick(View v) {
                    PicOptionView picOptionView = (PicOptionView) v;
                    clickOptionView(picOptionView);
                }
            });
        }
        // Attached only after every listener is wired, and before startNewLevel, so a level can
        // render into views that are already in place.
        addView(view, -1, -1);
        startNewLevel();
    }

    /**
     * 开始新的关卡
     */
    public void startNewLevel() {
        // The count is cleared here, but the label is only refreshed when the level data arrives
        // and renderLevel runs.
        wrong_times = 0;
        int level = getRandomLevel();
        getLevelData(level);
    }

    /**
     * 重新开始当前关卡
     */
    public void reStartLevel() {
        //错误次数清零
        wrong_times = 0;
        //重新渲染关卡
        renderLevel();
    }

    /**
     * 继续游戏 增加允许的错误次数 清除填错的格子
     */
    public void continueGame() {
        //游戏继续
        gameOver = false;
        //增加5次机会
        wrong_limit += 5;
        // wrong_times is not reset, so with 5 errors and the limit raised from 5 to 10 the player
        // gets five more mistakes.
        tv_wrong_limit.setText(wrong_limit + "");
        //所有填错的格子 设置成空的格子
        for (PicGridView pgView : listPicGrids) {
            // gameOver was cleared first because clickGridView ignores clicks while it is set.
            // Each click selects this Wrong cell and sets the previous selection to Empty; the
            // last one stays Selected until moveToNextEmptyGridV picks an Empty cell and empties
            // it as well.
            if (pgView.getGridStatus() == PicGridView.PicGridViewStatus.Wrong) {
                pgView.performClick();
            }
        }
        //自动跳转到下一个空的格子
        moveToNextEmptyGridV();
    }

    /**
     * 1-600间的随机关卡
     */
    private int getRandomLevel() {
        // The level number is sent to the server as a form field; the valid range depends on
        // RandomUtils' bounds.
        return RandomUtils.getRandom(1, 600);
    }

    /**
     * 获取某关卡数据
     */
    private void getLevelData(int level) {
        // Form fields of the level query: action, the sudoku type from mType, and the level number
        // as text.
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "queryLevelConfig");
        params.put("mtype", mType);
        params.put("level", "" + level);
        // The callback keeps the old level in levelBean and listPics until a response passes every
        // check below.
        HttpUtil.getInstance().postFormRequest(getContext(), "https://api.example//miniapp/yesd/yesd.ashx", params, "", new HttpUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                // A blank body returns silently; any status other than 0 goes to the shared error
                // handler.
                JSONObject objJson = new JSONObject(result);
                int status = JsonUtil.getIntInJson(objJson, "status", -1);
                if (status == 0) {
                    JSONObject levelDataJson = JsonUtil.getJsonInJson(objJson, "levelData");
                    if (levelDataJson == null) return;
                    //非四宫
                    String gtype = JsonUtil.getStringInJson(levelDataJson, "gtype", "");
                    // Responses whose gtype is not the 4-cell type are dropped without a message,
                    // leaving the current board as it was.
                    if (!"4gong".equals(gtype)) return;
                    //格子数值集合 长度应该为4*4
                    JSONArray girdJsonArray = JsonUtil.getJSONArrayInJson(levelDataJson, "grids");
                    // A missing or empty grids array ends here before levelBean is replaced, so
                    // the previous level data survives.
                    if (girdJsonArray == null || girdJsonArray.length() <= 0) return;
                    levelBean = new PicLevelBean();
                    //共四行
                    for (int i = 0; i < girdJsonArray.length(); i++) {
                        // Each element of grids is one row. Rows 0 to 3 go into the matching list
                        // of levelBean, and any further row is parsed but not stored.
                        JSONArray arrayRow = (JSONArray) girdJsonArray.get(i);
                        //4列
                        for (int j = 0; j < arrayRow.length(); j++) {
                            JSONObject gridJson = (JSONObject) arrayRow.get(j);
                            // Each cell object is turned back into a string and mapped onto
                            // GridBean by Gson; renderLevel reads its num and show fields.
                            GridBean bean = mGson.fromJson(gridJson.toString(), new TypeToken<GridBean>() {
                            }.getType());
                            if (i == 0) {
                                levelBean.addGridToListRow0(bean);
                            } else if (i == 1) {
                                levelBean.addGridToListRow1(bean);
                            } else if (i == 2) {
                                levelBean.addGridToListRow2(bean);
                            } else if (i == 3) {
                                levelBean.addGridToListRow3(bean);
                            }
                        }
                    }
                    //随机一组图片填入游戏
                    List lis = null;
                    // Anything other than 1 or 2 picks the fruit pool. Every pool holds at least
                    // nine entries (9, 10 and 15), so indexes 0 to 3 below always exist.
                    int pollType = RandomUtils.getRandom(1, 3);
                    if (pollType == 1) {
                        lis = listPicsPollAnimal;
                    } else if (pollType == 2) {
                        lis = listPicsPollVeg;
                    } else {
                        lis = listPicsPollFruit;
                    }
                    //洗牌
                    Collections.shuffle(lis);
                    // The chosen pool is shuffled in place, so its order also changes for later
                    // levels. Its first four entries become this level's pictures, and num 1 to 4
                    // maps to listPics index 0 to 3.
                    listPics.clear();
                    //前4张图片作为本关卡的图片
                    listPics.add(lis.get(0));
                    listPics.add(lis.get(1));
                    listPics.add(lis.get(2));
                    listPics.add(lis.get(3));
                    //打乱本关卡图片的顺序
                    Collections.shuffle(listPics);
                    //渲染界面
                    renderLevel();

                } else {
                    //失败的处理
                    RequestFailStausUtil.handlerRequestErrorStatus(getContext(), result);
                }
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                // A network failure only shows a toast; the view keeps whatever level it showed
                // before.
                ToastUtils.showShortToast("请检查当前网络");
            }
        });
    }

    /**
     * 初始化图片
     */
    private void initPics() {
        //动物
        listPicsPollAnimal.add(R.mipmap.play_animal_cock);
        // The pools hold resource ids; listPics later receives four of them and they are cast back
        // to int when set on views.
        listPicsPollAnimal.add(R.mipmap.play_animal_dog);
        listPicsPollAnimal.add(R.mipmap.play_animal_fox);
        listPicsPollAnimal.add(R.mipmap.play_animal_frog);
        listPicsPollAnimal.add(R.mipmap.play_animal_mouse);
        listPicsPollAnimal.add(R.mipmap.play_animal_mty);
        listPicsPollAnimal.add(R.mipmap.play_animal_penguin);
        listPicsPollAnimal.add(R.mipmap.play_animal_pig);
        listPicsPollAnimal.add(R.mipmap.play_animal_px);
        //蔬菜
        listPicsPollVeg.add(R.mipmap.play_veg_bc);
        listPicsPollVeg.add(R.mipmap.play_veg_bean);
        listPicsPollVeg.add(R.mipmap.play_veg_eggplant);
        listPicsPollVeg.add(R.mipmap.play_veg_fq);
        listPicsPollVeg.add(R.mipmap.play_veg_hj);
        listPicsPollVeg.add(R.mipmap.play_veg_hlb);
        listPicsPollVeg.add(R.mipmap.play_veg_hv);
        listPicsPollVeg.add(R.mipmap.play_veg_ls);
        listPicsPollVeg.add(R.mipmap.play_veg_potato);
        listPicsPollVeg.add(R.mipmap.play_veg_yc);

        //水果
        listPicsPollFruit.add(R.mipmap.play_fruit_banana);
        listPicsPollFruit.add(R.mipmap.play_fruit_cherry);
        listPicsPollFruit.add(R.mipmap.play_fruit_cm);
        listPicsPollFruit.add(R.mipmap.play_fruit_grape);
        listPicsPollFruit.add(R.mipmap.play_fruit_hmg);
        listPicsPollFruit.add(R.mipmap.play_fruit_jz);
        listPicsPollFruit.add(R.mipmap.play_fruit_lemon);
        listPicsPollFruit.add(R.mipmap.play_fruit_mango);
        listPicsPollFruit.add(R.mipmap.play_fruit_mht);
        listPicsPollFruit.add(R.mipmap.play_fruit_pear);
        listPicsPollFruit.add(R.mipmap.play_fruit_pg);
        listPicsPollFruit.add(R.mipmap.play_fruit_qz);
        listPicsPollFruit.add(R.mipmap.play_fruit_tz);
        listPicsPollFruit.add(R.mipmap.play_fruit_xg);
        listPicsPollFruit.add(R.mipmap.play_fruit_yez);
    }

    /**
     * Needs levelBean and listPics filled by a successful getLevelData; reStartLevel calls this
     * without fetching, so it repaints the same level with the same pictures.
     */
    private void renderLevel() {
        mLongStartLevelTime = System.currentTimeMillis();
        gameOver = false;
        // The allowance added by continueGame is dropped on every render, while wrong_times is
        // left as the caller set it.
        wrong_limit = 5;
        //1.可练错次数
        tv_wrong_cnt.setText(wrong_times + "");
        tv_wrong_limit.setText(wrong_limit + "");
        //2.生成本关卡需要的图片
        //第一行的4个格子赋值 数据是listRow0 已经有序 索引是0-3 其他行类似
        for (int i = 0; i < levelBean.getListRow0().size(); i++) {
            GridBean gridBean = levelBean.getListRow0().get(i);
            PicGridView pgv = listPicGrids0.get(i);
            // num is 1-based, so num 3 uses listPics.get(2). Empty cells also get the solution
            // picture here, but answers are checked only against other cells, never against this
            // value.
            pgv.setIconRes((int) listPics.get(gridBean.getNum() - 1));
            // show == 1 marks a preset cell: Disabled cells ignore clicks and count by their
            // iconRes when duplicates are checked.
            if (gridBean.getShow() == 1) {
                pgv.setGridStatus(PicGridView.PicGridViewStatus.Disabled);
            } else {
                pgv.setGridStatus(PicGridView.PicGridViewStatus.Empty);
            }
        }
        //第二行的4个格子赋值
        for (int i = 0; i < levelBean.getListRow1().size(); i++) {
            GridBean gridBean = levelBean.getListRow1().get(i);
            PicGridView pgv = listPicGrids1.get(i);
            pgv.setIconRes((int) listPics.get(gridBean.getNum() - 1));
            if (gridBean.getShow() == 1) {
                pgv.setGridStatus(PicGridView.PicGridViewStatus.Disabled);
            } else {
                pgv.setGridStatus(PicGridView.PicGridViewStatus.Empty);
            }
        }
        //第三行的4个格子赋值
        for (int i = 0; i < levelBean.getListRow2().size(); i++) {
            GridBean gridBean = levelBean.getListRow2().get(i);
            PicGridView pgv = listPicGrids2.get(i);
            pgv.setIconRes((int) listPics.get(gridBean.getNum() - 1));
            if (gridBean.getShow() == 1) {
                pgv.setGridStatus(PicGridView.PicGridViewStatus.Disabled);
            } else {
                pgv.setGridStatus(PicGridView.PicGridViewStatus.Empty);
            }
        }
        //第四行的4个格子赋值
        for (int i = 0; i < levelBean.getListRow3().size(); i++) {
            GridBean gridBean = levelBean.getListRow3().get(i);
            PicGridView pgv = listPicGrids3.get(i);
            pgv.setIconRes((int) listPics.get(gridBean.getNum() - 1));
            if (gridBean.getShow() == 1) {
                pgv.setGridStatus(PicGridView.PicGridViewStatus.Disabled);
            } else {
                pgv.setGridStatus(PicGridView.PicGridViewStatus.Empty);
            }
        }
        //3.生成选择图片
        for (int i = 0; i < listPics.size(); i++) {
            // Option i shows the picture of row 0, column i. Row 0 of a valid level holds each num
            // once, so the four options cover all four pictures in that row's order.
            GridBean gridBean = levelBean.getListRow0().get(i);
            PicOptionView povBiew = listPicOptionV.get(i);
            povBiew.setIconRes((int) listPics.get(gridBean.getNum() - 1));

        }
        // Cleared before the search so the auto-click does not set a stale cell back to Empty.
        curGridView = null;
        moveToNextEmptyGridV();
    }

    /**
     * 自动跳转到下一个空的格子 找到则返回true
     */
    private Boolean moveToNextEmptyGridV() {
        // Only Empty cells are candidates, so Wrong cells are skipped. The first match gets
        // performClick, which goes through clickGridView and becomes the selection. The result is
        // false when no Empty cell remains.
        boolean flag = false;
        //按照 从上往下 从左往右的方式 寻找下一空的格子
        for (PicGridView pgV : listPicGrids0) {
            if (pgV.getGridStatus() == PicGridView.PicGridViewStatus.Empty) {
                pgV.performClick();
                flag = true;
                break;
            }
        }
        if (flag) return flag;
        for (PicGridView pgV : listPicGrids1) {
            if (pgV.getGridStatus() == PicGridView.PicGridViewStatus.Empty) {
                pgV.performClick();
                flag = true;
                break;
            }
        }
        if (flag) return flag;
        for (PicGridView pgV : listPicGrids2) {
            if (pgV.getGridStatus() == PicGridView.PicGridViewStatus.Empty) {
                pgV.performClick();
                flag = true;
                break;
            }
        }
        if (flag) return flag;
        for (PicGridView pgV : listPicGrids3) {
            if (pgV.getGridStatus() == PicGridView.PicGridViewStatus.Empty) {
                pgV.performClick();
                flag = true;
                break;
            }
        }
        return flag;
    }


    /**
     * Only one cell is Selected at a time. Preset (Disabled) and already-Selected cells are
     * ignored, as is every click after gameOver.
     */
    private void clickGridView(PicGridView pgV) {
        //表明游戏已结束
        if (gameOver) {
            return;
        }
        //只有空白、已填、填错的格子可以点击
        if (pgV.getGridStatus() != PicGridView.PicGridViewStatus.Empty && pgV.getGridStatus() != PicGridView.PicGridViewStatus.Filled && pgV.getGridStatus() != PicGridView.PicGridViewStatus.Wrong) {
            return;
        }

        // Whatever status the previous selection had, it is set to Empty, so reselecting a Filled
        // or Wrong cell and moving away clears it.
        if (curGridView != null) {
            //恢复之前的
            curGridView.setGridStatus(PicGridView.PicGridViewStatus.Empty);
        }
        //选中自己
        pgV.setGridStatus(PicGridView.PicGridViewStatus.Selected);

        //当前选中格子1个 其他都是未选中
        curGridView = pgV;
    }

    private LinearLayout ll_options;

    /**
     * The answer is stored on the selected cell first, then checked against every other non-Empty
     * cell in the same row and column. A match in either makes it Wrong; otherwise it becomes
     * Filled.
     */
    private void clickOptionView(PicOptionView picOptionView) {
        //表明游戏已结束
        if (gameOver) {
            return;
        }
        //未选择要填空的格子
        if (curGridView == null) {
            ToastUtils.showShortToast("请点击要填入的格子");
            return;
        }
        //一定选择了一个格子
        if (curGridView.getGridStatus() != PicGridView.PicGridViewStatus.Selected) {
            return;
        }
        //1.待填充的格子填入图片 但是不知道正确与否
        curGridView.setAnswerIconRes(picOptionView.getIconRes());
        //2.校验正确与否
        //得到当前格子所在行和列
        int row = curGridView.getGridIndex() / rowCol;// 0-3
        // Row and column come from the row-major index, e.g. index 13 is row 3, column 1.
        int col = curGridView.getGridIndex() % rowCol;// 0-3
        //同行已填入的图片 不能出现重复图片
        List<Integer> rowNoDupNums = new ArrayList<>();
        //同列已填入的图片 不能出现重复图片
        List<Integer> colNoDupNums = new ArrayList<>();
        // The selected cell itself is skipped. Wrong cells count with their answers, so an earlier
        // mistake can make a later pick in the same row or column count as a duplicate too.
        for (PicGridView temp : listPicGrids) {
            if (temp == curGridView) {
                continue;
            }
            int tempRow = temp.getGridIndex() / rowCol;
            int tempCol = temp.getGridIndex() % rowCol;
            //填入的答案不能出现 同行的图片重复 同列的图片重复
            //同行且非空白格子
            if (tempRow == row && temp.getGridStatus() != PicGridView.PicGridViewStatus.Empty) {
                int tempIcon;
                // Preset cells have no answer, so their solution picture stands in for what the
                // player sees.
                if (temp.getGridStatus() == PicGridView.PicGridViewStatus.Disabled) {
                    //预置的格子
                    tempIcon = temp.getIconRes();
                } else {
                    tempIcon = temp.getAnswerIconRes();
                }
                //去重
                if (!rowNoDupNums.contains(tempIcon)) {
                    rowNoDupNums.add(tempIcon);
                }
            }
            //同列且非空白格子
            if (tempCol == col && temp.getGridStatus() != PicGridView.PicGridViewStatus.Empty) {
                int tempIcon;
                if (temp.getGridStatus() == PicGridView.PicGridViewStatus.Disabled) {
                    tempIcon = temp.getIconRes();
                } else {
                    tempIcon = temp.getAnswerIconRes();
                }
                //去重
                if (!colNoDupNums.contains(tempIcon)) {
                    colNoDupNums.add(tempIcon);
                }

            }
        }
        //同行或同列出现了重复图片 判定为错误
        boolean isWrongAnswer = rowNoDupNums.contains(curGridView.getAnswerIconRes()) || colNoDupNums.contains(curGridView.getAnswerIconRes());
        // The picture is wrong only if it clashes with something visible. It is not compared with
        // the level's solution, so a non-clashing pick counts as Filled even if the level data
        // expects another picture.
        if (isWrongAnswer) {
            SoundPoolUtil.getInstance().playVoice(getContext(), R.raw.answer_error);
            //答案是错的 变红
            curGridView.setGridStatus(PicGridView.PicGridViewStatus.Wrong);
            // Each wrong pick adds one; reaching wrong_limit ends the level before the selection
            // moves on.
            wrong_times++;
            tv_wrong_cnt.setText(wrong_times + "");
            if (wrong_times >= wrong_limit) {
                //校验当前关卡是否失败
                gameOver = true;
                if (onXlListener != null) {
                    //游戏到目前为止的总用时
                    long nowTime = System.currentTimeMillis();
                    // Elapsed time since renderLevel, clamped at 0 in case the clock went
                    // backwards.
                    long spendTime = Math.max(0, nowTime - mLongStartLevelTime);
                    XlResultBean xlSuccessBean = new XlResultBean();
                    xlSuccessBean.setMtype(mType);
                    // On failure the reported count is the limit, not wrong_times; the two are
                    // equal when this branch is reached.
                    xlSuccessBean.setErrorCnt(wrong_limit);
                    xlSuccessBean.setSpendTime(spendTime);
                    onXlListener.onXlFailed(xlSuccessBean);
                }
                return;
            }
        } else {
            //答案对的设置 填充
            curGridView.setGridStatus(PicGridView.PicGridViewStatus.Filled);
        }
        //当前选中的格子变成未选中格子
        curGridView = null;
        //自动跳转到下一个空的格子 但是填错的不能去
        if (!moveToNextEmptyGridV()) {
            //实在没有空的格子 那只需要判断错误格子了
            boolean hasWrongAnswer = false;
            //3.检测是否全部填完且正确
            for (PicGridView temp : listPicGrids) {
                // With no Empty cell left, the board is complete unless some cell is still Wrong.
                if (temp.getGridStatus() == PicGridView.PicGridViewStatus.Wrong) {
                    hasWrongAnswer = true;
                    break;
                }
            }
            //如果没有填错的格子表明成功
            if (!hasWrongAnswer) {
                // The level is won only when all 16 cells are preset or Filled; the reported count
                // is the errors made on the way.
                gameOver = true;
                SoundPoolUtil.getInstance().playVoice(getContext(), R.raw.mglx_success);
                if (onXlListener != null) {
                    //游戏到目前为止的总用时
                    long nowTime = System.currentTimeMillis();
                    long spendTime = Math.max(0, nowTime - mLongStartLevelTime);
                    XlResultBean xlSuccessBean = new XlResultBean();
                    xlSuccessBean.setMtype(mType);
                    xlSuccessBean.setErrorCnt(wrong_times);
                    xlSuccessBean.setSpendTime(spendTime);
                    onXlListener.onXlSuccess(xlSuccessBean);
                }
            } else {
                //没填错 填入的 非全部填完
                if (!isWrongAnswer) {
                    // The right-answer sound plays only when the last pick was correct; a wrong
                    // pick already played its error sound.
                    SoundPoolUtil.getInstance().playVoice(getContext(), R.raw.txsd_answer_right);
                }
                //wrong_times>=wrong_limit 只能下一局了
                if (wrong_times >= wrong_limit) {
                    // When Wrong cells remain and the error count has reached the limit, the level
                    // is reported as failed with the limit as its count.
                    gameOver = true;
                    if (onXlListener != null) {
                        //游戏到目前为止的总用时
                        long nowTime = System.currentTimeMillis();
                        long spendTime = Math.max(0, nowTime - mLongStartLevelTime);
                        XlResultBean xlSuccessBean = new XlResultBean();
                        xlSuccessBean.setMtype(mType);
                        xlSuccessBean.setErrorCnt(wrong_limit);
                        xlSuccessBean.setSpendTime(spendTime);
                        onXlListener.onXlFailed(xlSuccessBean);
                    }
                    return;
                }
            }
        } else {
            //填入的 不是全部填完
            if (!isWrongAnswer) {
                // Correct fills that leave Empty cells only play the sound; the next Empty cell
                // has already been selected above.
                SoundPoolUtil.getInstance().playVoice(getContext(), R.raw.txsd_answer_right);
            }
        }

    }
}
