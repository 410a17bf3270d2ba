/*
 * Keeps the live room's document list grouped per document for the preview window and passes room
 * events on to it. subscribe reads the current page list, then follows list changes, deletions and
 * PC page changes on the main thread, calling the view back after each one. The router must be set
 * before subscribe, and destroy disposes the subscriptions and clears the stored lists.
 */
package com.baijiayun.groupclassui.window.coursewaremanage.preview;

import com.baijiayun.groupclassui.global.EventKey;
import com.baijiayun.groupclassui.global.IRouter;
import com.baijiayun.livecore.models.LPDocumentModel;
import com.baijiayun.livecore.viewmodels.impl.LPDocListViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

public class CoursewarePreviewPresenter implements CoursewarePreviewContract.CoursePreviewPresenter {

    public IRouter iRouter;
    public CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Maps each document id to that document's pages; rebuilt on every list change.
     */
    public Map<String, List<LPDocListViewModel.DocModel>> documentDetailMap = new ConcurrentHashMap<>();
    /**
     * First page of each document, in list order; the view reads this same instance, so it is
     * refilled in place.
     */
    public List<LPDocListViewModel.DocModel> docModelList = new ArrayList<>();
    public List<LPDocumentModel> h5DocumentModels = new ArrayList<>();

    public CoursewarePreviewContract.CoursePreviewView coursePreviewView;

    public CoursewarePreviewPresenter(CoursewarePreviewContract.CoursePreviewView coursePreviewView) {
        this.coursePreviewView = coursePreviewView;
    }

    @Override
    public void subscribe() {
        List<LPDocListViewModel.DocModel> docModelList = iRouter.getLiveRoom().getDocListVM().getDocList();
        convert(docModelList);
        compositeDisposable.add(iRouter.getLiveRoom().getDocListVM().getObservableOfDocListChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(docModels -> {
                    // The grouping is rebuilt before the view is told, so its adapters read the
                    // new data.
                    convert(docModels);
                    coursePreviewView.notifyDocListChange();

                }));
        compositeDisposable.add(iRouter.getLiveRoom().getDocListVM().getObservableOfDocDelete()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(docId -> {
                    coursePreviewView.notifyDocDelete(docId);
                }));
        compositeDisposable.add(iRouter.getLiveRoom().getDocListVM().getObservableOfPCDocPageChange()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(docModel -> coursePreviewView.notifyPageChange(docModel.docId, docModel.page)));
    }

    @Override
    public void destroy() {
        // Disposing stops further callbacks into the view after destroy.
        compositeDisposable.dispose();
        iRouter = null;
        docModelList.clear();
        h5DocumentModels.clear();
        documentDetailMap.clear();
    }

    // Groups the flat page list by document; blackboard pages (docId "0") are skipped
    private void convert(List<LPDocListViewModel.DocModel> docModels) {
        documentDetailMap.clear();
        docModelList.clear();
        for (int i = 0; i < docModels.size(); i++) {
            if (! "0".equals(docModels.get(i).docId)) {
                LPDocListViewModel.DocModel  docModel = docModels.get(i);
                // Requires a document's totalPage entries to follow its first one contiguously.
                // Example: blackboard, A page 0, A page 1, B page 0, with A's totalPage 2, maps A
                // to its two pages, and the jump below moves i from 1 to 3, landing on B.
                documentDetailMap.put(docModel.docId, new ArrayList<>(docModels.subList(i, i + docModel.totalPage)));
                docModelList.add(docModel);
                i += docModel.totalPage - 1;
            }
        }
    }

    @Override
    public List<LPDocListViewModel.DocModel> getDocModelList() {
        return docModelList;
    }

    @Override
    public List<LPDocListViewModel.DocModel> getDocModelListByDocId(String docId) {
        List<LPDocListViewModel.DocModel>  docModels = documentDetailMap.get(docId);
        // Returns a copy, or an empty list for an unknown id, so callers never get null.
        return docModels == null ? new ArrayList<>() : new ArrayList<>(docModels);
    }

    @Override
    public List<LPDocumentModel> getH5DocumentModelList() {
        return h5DocumentModels;
    }

    @Override
    public void openCoursewareManagerWindow() {
        // Emits true on the manage-window subject; the router's listeners decide what opens.
        iRouter.getSubjectByKey(EventKey.CoursewareManageEnable).onNext(true);
    }

    @Override
    public void setRouter(IRouter router) {
        this.iRouter = router;
    }
}
